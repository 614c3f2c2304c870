package com.kwai.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page's item tasks: a sensor item completes on a reading that meets its conditions. The timed
 * item and the check are built from messages whose empty arrays are guarded by ProtoUtil, whose
 * charset name is a hidden string, so they are not tested.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemTasksTest {

    private static Container page() {
        return new Container(RuntimeEnvironment.getApplication(), null, new ViewCache(), new AdState(), null);
    }

    @Test
    public void sensorItemCompletesOnAReadingThatMeetsItsConditions() {
        SensorConfig spec = new SensorConfig();
        spec.type = 1;
        spec.conditions = new ConditionGroup();
        spec.conditions.mode = 2;
        ConditionGroup.Condition condition = new ConditionGroup.Condition();
        condition.axis = 3;
        condition.operator = 4;
        condition.threshold = 9f;
        spec.conditions.conditions = new ConditionGroup.Condition[]{condition};
        SensorListenerTask task = new SensorListenerTask(page(), new HashMap<>(), spec);

        assertTrue(task.start());
        task.sensorHelper.callback.onSensorChanged(1, new float[]{0f, 0f, 5f});
        assertTrue(task.isActive());
        task.sensorHelper.callback.onSensorChanged(1, new float[]{0f, 0f, 12f});
        assertFalse(task.isActive());

        spec.type = 3;
        assertFalse("no sensor for type 3", new SensorListenerTask(page(), new HashMap<>(), spec).start());
    }
}
