/*
 * Builds every row of a spinner of Desk360Options, both the closed selection and the open list,
 * through one private builder. All styling is read from the global Desk360Constants.currentType:
 * the create-screen form style picks background and padding, and row 0 gets a different text color
 * from the rest.
 */
package com.teldetro.desk360.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.teldetro.desk360.R
import com.teldetro.desk360.helper.Desk360Constants
import com.teldetro.desk360.helper.Util
import com.teldetro.desk360.modelv2.Desk360Options

class Desk360CustomSupportTypeAdapter(context: Context, resourceId: Int, private val objects: List<Desk360Options>) :
    ArrayAdapter<Desk360Options>(context, resourceId, objects) {

    /**
     * The closed spinner and its drop-down list share one builder, so they look alike; convertView
     * is ignored, so every call inflates a fresh row.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    private fun getCustomView(position: Int, parent: ViewGroup): View {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.desk360_type_dropdown, parent, false)

        // Style 3 uses the form input background; any other style, or a null currentType, uses the
        // main background. Only a null color falls back to white, and a string Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (Desk360Constants.currentType?.data?.create_screen?.form_style_id == 3) {
            view.setBackgroundColor(
                Color.parseColor(
                    Desk360Constants.currentType?.data?.create_screen?.form_input_background_color
                        ?: "#ffffff"
                )
            )
        } else
            view.setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.main_background_color
                ?: "#ffffff"))

        // Style 2 pads 8 on every side and style 1 pads 15 left and right with 8 top and bottom,
        // each value passed through Util.changeDp; other styles keep the layout's padding.
        if (Desk360Constants.currentType?.data?.create_screen?.form_style_id == 2) {
            view.setPadding(
                Util.changeDp(context, 8F),
                Util.changeDp(context, 8F),
                Util.changeDp(context, 8F),
                Util.changeDp(context, 8F)
            )
        } else if (Desk360Constants.currentType?.data?.create_screen?.form_style_id == 1) {
            view.setPadding(
                Util.changeDp(context, 15F),
                Util.changeDp(context, 8F),
                Util.changeDp(context, 15F),
                Util.changeDp(context, 8F)
            )
        }


        val dropdown = view.findViewById(R.id.dropdown) as TextView

        if (position == 0) {
            dropdown.text = Desk360Constants.currentType?.data?.general_settings?.subject_field_text


            // Row 0 ends up showing the first option's value, colored with form_input_color
            // instead of the focus color.
            dropdown.text = objects[0].value

            dropdown.setTextColor(
                Color.parseColor(
                    Desk360Constants.currentType?.data?.create_screen?.form_input_color
                        ?: "#000000"
                )
            )

        } else {


            // position indexes objects directly, so it must fall inside the constructor's list.
            dropdown.text = objects[position].value
            dropdown.setTextColor(
                Color.parseColor(
                    Desk360Constants.currentType?.data?.create_screen?.form_input_focus_color
                        ?: "#000000"
                )
            )

        }

        return view
    }
}
