/*
 * Lets Gson write and read TimerState values, such as the one in StateWrapper, while keeping their
 * concrete class. Each value is written as an object holding its simple class name under kind and
 * its own fields under fields. The shared gson value is the instance that has this adapter
 * registered for TimerState.
 */
package com.gm.camera.telvetra.ui.mulcall.gson

import com.gm.camera.telvetra.ui.mulcall.TimerState
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class StateWrapper(val state: TimerState)

/**
 * Writes a TimerState as its kind and its fields, and reads it back as the same kind.
 */
private object TimerStateAdapter : JsonSerializer<TimerState>, JsonDeserializer<TimerState> {
    /**
     * Maps simple names back to classes for reading, while Idle and Finished are single objects
     * and are matched separately.
     */
    private val kinds = listOf(
        TimerState.Start::class.java, TimerState.Running::class.java, TimerState.Pause::class.java,
        TimerState.Paused::class.java, TimerState.Finish::class.java
    ).associateBy { it.simpleName }

    override fun serialize(src: TimerState, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            addProperty("kind", src.javaClass.simpleName)
            // Serialising with the concrete class uses Gson's default handling for that class, so
            // this adapter does not call itself again.
            add("fields", context.serialize(src, src.javaClass))
        }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimerState {
        val kind = json.asJsonObject.get("kind").asString
        return when (kind) {
            "Idle" -> TimerState.Idle
            "Finished" -> TimerState.Finished
            else -> context.deserialize(json.asJsonObject.get("fields"), kinds.getValue(kind))
        }
    }
}

val gson = GsonBuilder().registerTypeAdapter(TimerState::class.java, TimerStateAdapter).create()
