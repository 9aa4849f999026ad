/*
 * Declares an empty class with no constructor parameters or members.
 */
package app.screens

class PhotoPlaceholder
