package com.lorvivan.ysjt.needdoctor.doc.ui;

import static org.junit.Assert.assertEquals;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.LoginActivity;

import org.junit.Test;

public class StartActivityTest extends AppTestCase {
    @Test
    public void withoutLoginTheSplashOpensLogin() {
        StartActivity start = launch(StartActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }
}
