/*
 * Holds the settings for a screen shown before a new request is created. Each setting has a
 * built-in default, so an instance is usable before any value is assigned. Texts, #RRGGBB colour
 * strings and integer font sizes and weights are all mutable vars.
 */
package com.teldetro.desk360.modelv2

class Desk360ScreenCreatePre {
    var title = "Bize Ulaşın"

    var sub_title = "Yeni bir mesaj gönder"

    var sub_title_color = "#4D4D4D"

    var sub_title_font_size = 24

    var sub_title_font_weight = 600

    var button_text = "Bize Yazın"

    var description = "Yeni bir destek talebi yaratmak için devam edin"

    var description_color = "#868686"

    var description_font_size = 15

    var description_font_weight = 400

    var button_background_color = "#58B0FA"

    var button_text_color = "#FFFFFF"

    var button_text_font_size = 18

    var button_text_font_weight = 600

    var button_icon_is_hidden: Boolean = false

    /**
     * Defaults to the same string as button_background_color, so the border matches the button
     * fill until either one is changed.
     */
    var button_border_color: String = "#58B0FA"

    var button_shadow_is_hidden: Boolean = false

    var button_style_id = 1

    var bottom_note_text = "Açık bir destek talebiniz bulunmaktadır. Talebiniz henüz yanıtlanmadıysa lütfen beklemeye devam ediniz. Tekrar iletişime geçmek isterseniz aynı talep üzerinden bize tekrar yazabilirsiniz"

    var bottom_note_is_hidden: Boolean = false
}
