/*
 * Checks that ServiceFactory.createService returns a non-null service, and a distinct instance on
 * each call.
 */
package app.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class ServiceFactoryTest {

    @Test
    public void createServiceReturnsANewServiceOnEachCall() {
        ServiceFactory factory = new ServiceFactory();
        assertNotNull(factory.createService());
        assertNotSame(factory.createService(), factory.createService());
    }
}
