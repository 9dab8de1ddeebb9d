package com.dorlaren.main;

public final class R {
}
