/*
 * Plain holders for the server's theme, one class per screen under Desk360DataV2. Every field is a
 * nullable val that defaults to null, so any section or key left out stays null and each reader
 * needs its own fallback. These are plain classes, not data classes, so equality and toString are
 * by identity.
 */
package com.teldetro.desk360.modelv2

/**
 * The support screen's theme as the Desk360 server sends it: one section per screen, holding the
 * texts, "#RRGGBB" colours, sizes (sp), weights, style ids and flags the themev2 views read.
 */
class Desk360ConfigResponse(val data: Desk360DataV2? = null)

/**
 * Each screen section is optional on its own, so a present data object can still leave one
 * screen's styling null.
 */
class Desk360DataV2(
    val first_screen: Desk360FirstScreen? = null,
    val create_pre_screen: Desk360ScreenCreatePre? = null,
    val create_screen: Desk360ScreenCreate? = null,
    val general_settings: Desk360GeneralSettings? = null,
    val ticket_list_screen: Desk360TicketListScreen? = null,
    val ticket_detail_screen: Desk360TicketDetailScreen? = null,
    val ticket_success_screen: Desk360TicketSuccessScreen? = null,
    /** The subjects a ticket can be filed under. */
    val types: List<String>? = null
)

/**
 * The first screen's button, description and bottom note. Colours are strings the view has to
 * parse before use.
 */
class Desk360FirstScreen(
    val button_text: String? = null,
    val button_text_color: String? = null,
    val button_text_font_size: Int? = null,
    val button_border_color: String? = null,
    val button_style_id: Int? = null,
    val button_icon_is_hidden: Boolean? = null,
    val description: String? = null,
    val description_color: String? = null,
    val description_font_size: Int? = null,
    val bottom_note_text: String? = null,
    val bottom_note_is_hidden: Boolean? = null
)

/**
 * The ticket form. form_style_id and button_style_id are raw ints with no range check here, so an
 * unknown id reaches the view unchanged.
 */
class Desk360ScreenCreate(
    val form_style_id: Int? = null,
    val form_input_color: String? = null,
    val form_input_focus_color: String? = null,
    val form_input_background_color: String? = null,
    val label_text_color: String? = null,
    val added_file_is_hidden: Boolean? = null,
    val button_text: String? = null,
    val button_text_color: String? = null,
    val button_text_font_size: Int? = null,
    val button_background_color: String? = null,
    val button_border_color: String? = null,
    val button_style_id: Int? = null,
    val button_icon_is_hidden: Boolean? = null,
    val button_shadow_is_hidden: Boolean? = null,
    val bottom_note_text: String? = null,
    val bottom_note_is_hidden: Boolean? = null
)

/**
 * Values not tied to one screen: the page background, the labels of the subject and message
 * fields, and the bottom note's colour and size.
 */
class Desk360GeneralSettings(
    val main_background_color: String? = null,
    val subject_field_text: String? = null,
    val message_field_text: String? = null,
    val bottom_note_color: String? = null,
    val bottom_note_font_size: Int? = null
)

/**
 * Colours and font sizes for the ticket list, its tabs, its rows and its empty-list text.
 */
class Desk360TicketListScreen(
    val ticket_list_backgroud_color: String? = null,
    val tab_text_color: String? = null,
    val tab_active_border_color: String? = null,
    val ticket_list_empty_current_text: String? = null,
    val ticket_list_empty_text_color: String? = null,
    val ticket_subject_color: String? = null,
    val ticket_subject_font_size: Int? = null,
    val ticket_date_color: String? = null,
    val ticket_date_font_size: Int? = null
)

/**
 * The chat view. Receiver messages get a colour, size, weight and shadow flag, but the sender side
 * carries only a date colour in this model.
 */
class Desk360TicketDetailScreen(
    val chat_box_style: Int? = null,
    val chat_receiver_background_color: String? = null,
    val chat_receiver_text_color: String? = null,
    val chat_receiver_font_size: Int? = null,
    val chat_receiver_font_weight: Int? = null,
    val chat_receiver_shadow_is_hidden: Boolean? = null,
    val chat_receiver_date_color: String? = null,
    val chat_sender_date_color: String? = null,
    val write_message_background_color: String? = null,
    val write_message_border_color: String? = null,
    val button_text: String? = null,
    val button_text_color: String? = null,
    val button_text_font_size: Int? = null,
    val button_text_font_weight: Int? = null,
    val button_background_color: String? = null,
    val button_border_color: String? = null,
    val button_style_id: Int? = null
)

/**
 * The screen shown after a ticket is sent: its sub-title text and style, plus the button icon and
 * bottom note flags.
 */
class Desk360TicketSuccessScreen(
    val sub_title: String? = null,
    val sub_title_color: String? = null,
    val sub_title_font_size: Int? = null,
    val button_icon_is_hidden: Boolean? = null,
    val bottom_note_text: String? = null,
    val bottom_note_is_hidden: Boolean? = null
)
