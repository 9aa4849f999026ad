package itembinding

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/** The list screens' names for bindingcollectionadapter's item layout binding and its chooser. */
typealias BindingEntry = ItemBinding<*>
typealias ItemBinder<T> = OnItemBind<T>
