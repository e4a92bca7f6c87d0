package com.NorvoRia.BwKl.viewmodel

object ExamineEvent {
    /**
     * Payloads are post timestamps, so repeated events differ in value.
     */
    val addPlanEvent = SingleLiveEvent<Long>()
    val logoutEvent = SingleLiveEvent<Long>()
}
