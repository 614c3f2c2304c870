package com.bytedance.sdk.component.cache.task;

import java.util.List;

/**
 * Where StoredTasks wait between attempts (TaskDatabase keeps them in one table).
 */
public interface TaskStore {

    void insert(StoredTask storedTask);

    void delete(StoredTask storedTask);

    StoredTask findById(String id);

    List<StoredTask> loadAll();

    void update(StoredTask storedTask);
}
