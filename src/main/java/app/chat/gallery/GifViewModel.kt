package app.chat.gallery

/** The model of the GIF search sheet (layout dialog_chat_gif_bottom_sheet); the sheet has no opener and no send. */
class GifViewModel
