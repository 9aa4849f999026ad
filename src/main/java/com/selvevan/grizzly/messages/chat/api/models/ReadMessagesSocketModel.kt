package com.selvevan.grizzly.messages.chat.api.models

/**
 * Socket "read_messages" event; its arrival is what listeners act on, its fields are not read.
 */
class ReadMessagesSocketModel
