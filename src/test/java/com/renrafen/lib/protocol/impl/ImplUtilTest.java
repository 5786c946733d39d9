/*
 * Checks that ImplUtil.getInstance finds ServiceImpl for the abstract Service, returns the same
 * object on a second call and returns null for a class with no subclass.
 */
package com.renrafen.lib.protocol.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ImplUtilTest {

    public abstract static class Service {
    }

    public static class ServiceImpl extends Service {
        /**
         * Private, so getInstance has to reach a non-public constructor to build the instance.
         */
        private ServiceImpl() {
        }
    }

    @Test
    public void findsTheOneImplementationOrNull() {
        Service service = ImplUtil.getInstance(Service.class);
        assertTrue(service instanceof ServiceImpl);
        assertSame(service, ImplUtil.getInstance(Service.class));
        assertNull(ImplUtil.getInstance(ImplUtilTest.class));
    }
}
