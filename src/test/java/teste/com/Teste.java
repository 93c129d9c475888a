/*
 * JUnit test whose single assertion compares two equal float constants.
 */
package teste.com;

import org.junit.Assert;
import org.junit.Test;

public class Teste {
    @Test
    public void teste(){
        // A zero delta demands exact equality, which identical constants always meet.
        Assert.assertEquals(1f, 1f, 0f);
    }
}
