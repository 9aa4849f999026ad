package com.selvevan.grizzly.messages.chat.api.models

/**
 * Socket "unread_count" event; its arrival is what listeners act on, its fields are not read.
 */
class UnreadCountSocketModel
