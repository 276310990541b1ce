package com.dalrario.search;

import com.enterprisehorizons.util.Logger;

public class SpanNewProcess extends Thread {
    
    public SpanNewProcess() {
        super("SpanNewProcess");
    }
    
    /**
     * Runs non-geo local indexing between two fixed directories. Any exception ends the thread
     * and is logged.
     */
    public void run() {
        
        try {
            FileIndexController.peformNonGeoOnlyLocalIndexing("C:/Tomcat/Demo/webapps/indexedDocsSource", 
                                                              "C:/Magma/config/indexedDocsTarget");
        } catch(Exception exp) {
            Logger.error("Indexing failed: " + exp, SpanNewProcess.class);
        }
    }
}
