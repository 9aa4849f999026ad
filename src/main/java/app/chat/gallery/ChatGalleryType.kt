/*
 * Selects which gallery tab the buttons act for, and so which send result keys they post.
 */
package app.chat.gallery

enum class ChatGalleryType {
    RECENT, PRIVATE
}
