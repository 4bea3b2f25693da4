/*
 * Contract for storing PlusInfo per language code, reading it back as an Observable, and tracking
 * staleness through a last update time.
 */
package sellevia.azet.sk.plusinfo.module.cache;

import io.reactivex.Observable;

import sellevia.azet.sk.plusinfo.module.model.PlusInfo;

public interface PlusInfoCache {
  Observable<PlusInfo> get(String langCode);

  void put(String langCode, PlusInfo plusInfo);

  boolean isExpired();

  boolean isCached(String langCode);

  long getLastUpdateTime();

  void clear();
}
