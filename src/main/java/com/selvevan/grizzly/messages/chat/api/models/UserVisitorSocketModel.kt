package com.selvevan.grizzly.messages.chat.api.models

/**
 * Socket "user_visitor" event; its arrival is what listeners act on, its fields are not read.
 */
class UserVisitorSocketModel
