/*
 * Keeps one FIFO queue of suppliers per ping parameter type. Each parameter query is answered by
 * the supplier at the head of its queue, or by a fixed default when that queue is empty. Re-adding
 * a supplier moves it to the tail, so the earliest supplier still registered wins. The queue is
 * chosen by the int constants of PingParamSupplier, and type values outside them are silently
 * ignored by both add and remove.
 */
package sk.evlenex.sellevia.android.core.ping.param;

import java.util.ArrayDeque;
import java.util.Queue;

import sk.evlenex.sellevia.android.core.ping.PingConstants;

public class PingParamControllerImpl implements PingParamController {
    private final Queue<PingParamSupplier<Integer>> pingOponentIdSuppliers = new ArrayDeque<>();
    private final Queue<PingParamSupplier<String>> pingSectionSuppliers = new ArrayDeque<>();
    private final Queue<PingParamSupplier<Boolean>> pingUserSimpleSuppliers = new ArrayDeque<>();

    public static PingParamController create() {
        return new PingParamControllerImpl();
    }

    private PingParamControllerImpl() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addPingParam(PingParamSupplier pingParamSupplier, @PingParamSupplier.PingParamType int pingParamType) {
        // Both branches leave the supplier exactly once, at the tail; for example, with queue [A,
        // B], adding A gives [B, A], so B now supplies the value.
        switch (pingParamType) {
            case PingParamSupplier.SECTION_NAME:
                if(!pingSectionSuppliers.contains(pingParamSupplier)){
                    pingSectionSuppliers.add(pingParamSupplier);
                } else {
                    pingSectionSuppliers.remove(pingParamSupplier);
                    pingSectionSuppliers.add(pingParamSupplier);
                }
                break;
            case PingParamSupplier.OPPONENT_ID:
                // Same result as the other branches in one step, since remove does nothing when
                // the supplier is absent.
                pingOponentIdSuppliers.remove(pingParamSupplier);
                pingOponentIdSuppliers.add(pingParamSupplier);
                break;
            case PingParamSupplier.ADD_USER_SIMPLE:
                if(!pingUserSimpleSuppliers.contains(pingParamSupplier)) {
                    pingUserSimpleSuppliers.add(pingParamSupplier);
                } else {
                    pingUserSimpleSuppliers.remove(pingParamSupplier);
                    pingUserSimpleSuppliers.add(pingParamSupplier);
                }
                break;
        }
    }

    @Override
    public void removePingParam(PingParamSupplier pingParamSupplier, @PingParamSupplier.PingParamType int pingParamType) {
        switch (pingParamType) {
            case PingParamSupplier.SECTION_NAME:
                pingSectionSuppliers.remove(pingParamSupplier);
                break;
            case PingParamSupplier.OPPONENT_ID:
                pingOponentIdSuppliers.remove(pingParamSupplier);
                break;
            case PingParamSupplier.ADD_USER_SIMPLE:
                pingUserSimpleSuppliers.remove(pingParamSupplier);
                break;
        }

    }

    @Override
    public String getSection() {
        if(pingSectionSuppliers.isEmpty()) {
            return PingConstants.Sections.OTHER;
        } else {
            // peek leaves the head in place, so with queue [A, B] every call returns A's value
            // until A is removed.
            return pingSectionSuppliers.peek().supply();
        }
    }

    @Override
    public int getOpponentId() {
        if(pingOponentIdSuppliers.isEmpty()) {
            return 0;
        } else {
            // The Integer from supply() is unboxed to int, so a null from the head supplier throws
            // NullPointerException.
            return pingOponentIdSuppliers.peek().supply();
        }
    }

    @Override
    public boolean addUserSimple() {
        if(pingUserSimpleSuppliers.isEmpty()) {
            return false;
        } else {
            // Unboxed the same way as in getOpponentId: a null Boolean from the head supplier
            // throws.
            return pingUserSimpleSuppliers.peek().supply();
        }
    }
}
