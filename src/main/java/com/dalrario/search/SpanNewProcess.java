package com.dalrario.search;

public class SpanNewProcess extends Thread {
    
    public SpanNewProcess() {
        super("SpanNewProcess");
    }
    
    /**
     * Runs non-geo local indexing between two fixed directories. Any exception ends the thread
     * without logging.
     */
    public void run() {
        
        try {
            FileIndexController.peformNonGeoOnlyLocalIndexing("C:/Tomcat/Demo/webapps/indexedDocsSource", 
                                                              "C:/Magma/config/indexedDocsTarget");
        } catch(Exception exp) {
            
        }
    }
}
