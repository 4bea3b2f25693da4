package sk.evlenex.sellevia.common.module;

public final class R {
	private R() {
	}
}
