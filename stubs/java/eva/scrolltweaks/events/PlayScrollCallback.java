// Stand-in for the scroll mod (id evascrolltweaks): its event for scrolls during play. A listener gets the
// sideways scroll in whole steps and returns true when it used it up.
package eva.scrolltweaks.events;

import net.fabricmc.fabric.api.event.Event;

public interface PlayScrollCallback {
    Event<PlayScrollCallback> SCROLL_EVENT = new Event<>(listeners -> amount -> {
        for (PlayScrollCallback listener : listeners) if (listener.onScroll(amount)) return true;
        return false;
    });

    boolean onScroll(ScrollAmount amount);

    record ScrollAmount(int x) {
    }
}
