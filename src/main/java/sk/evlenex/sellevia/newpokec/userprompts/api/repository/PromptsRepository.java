/*
 * Source of the current user prompts as an RxJava Observable.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.common.module.model.UserPrompts;

public interface PromptsRepository {
    Observable<UserPrompts> executePing(Void aVoid);
}
