/*
 * Wraps the default EventBus: it posts BaseEvent objects that carry a name and an optional payload
 * and class name, and it registers or unregisters subscribers. getInstance creates the one
 * instance on its first call, using the application context. Subscribers filter the events they
 * receive by name with isEvent.
 */
package com.sylario.keysightpartnerapps.util;

import android.content.Context;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.model.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class EventManager {

    public static EventManager _instance = null;

    public static EventManager getInstance() {
        if (_instance == null)
            _instance = new EventManager(KPAApplication.getAppContext());
        return _instance;
    }

    protected Context _context;

    private EventManager(Context context) {
        _context = context;
    }

    public void post(String eventName) {
        EventBus.getDefault().post(new BaseEvent(eventName));
    }

    public void post(String eventName, Object obj) {
        EventBus.getDefault().post(new BaseEvent(eventName, obj));
    }

    public void post(String eventName, Object obj, String className) {
        EventBus.getDefault().post(new BaseEvent(eventName, obj, className));
    }

    public void register(Object obj) {
        EventBus.getDefault().register(obj);
    }

    public void unregister(Object obj) {
        EventBus.getDefault().unregister(obj);
    }

    /**
     * Matches by exact, case-sensitive name. eventName must not be null, while a null event.name
     * just gives false.
     */
    public static boolean isEvent(BaseEvent event, String eventName) {
        if (eventName.equals(event.name))
            return true;
        else
            return false;
    }
}
