// Stand-in for MCStats' MetricsLite: its statistics server is gone, so nothing is sent
package core;

import java.io.IOException;

public class MetricsLite{
    public MetricsLite(Object plugin) throws IOException{
    }

    public void start(){
    }
}
