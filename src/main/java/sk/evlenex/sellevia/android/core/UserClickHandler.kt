package sk.evlenex.sellevia.android.core

import androidx.databinding.BaseObservable

/**
 * Abstract data-binding observable base that stores a private action name.
 */
abstract class UserClickHandler(private var actionName: String) : BaseObservable()
