package com.jallelor.sdk.statemachine

// Values of the shared state streams.
class IfEvent
class SuperState
class ThrowEvent
