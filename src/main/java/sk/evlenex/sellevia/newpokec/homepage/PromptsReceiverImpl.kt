/*
 * Stores received user prompts with their time on the handler, then asks it to handle them with an
 * empty extras map; null prompts are ignored.
 */
package sk.evlenex.sellevia.newpokec.homepage

import android.content.Context

import sk.evlenex.sellevia.common.module.BaseHandlerUserPrompts
import sk.evlenex.sellevia.common.module.model.UserPrompts
import sk.evlenex.sellevia.newpokec.userprompts.api.observer.UserPromptsObserver

class PromptsReceiverImpl(
    private val context: Context,
    private val handlerUserPrompts: BaseHandlerUserPrompts,
) : UserPromptsObserver.UserPromptsReceiver {
    override fun onUserPromptsReceived(prompts: UserPrompts?) {
        if (prompts != null) {
            handlerUserPrompts.setUserPrompts(context, prompts.time, prompts)
            handlerUserPrompts.handlePrompts(context, hashMapOf<String, Any>())
        }
    }
}
