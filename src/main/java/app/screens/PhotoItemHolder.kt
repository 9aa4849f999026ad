/*
 * Declares a BaseFragment bound to PhotoItemBinding, with no members of its own.
 */
package app.screens

import app.binding.PhotoItemBinding

class PhotoItemHolder : BaseFragment<PhotoItemBinding>()
