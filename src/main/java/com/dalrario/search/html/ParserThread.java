package com.dalrario.search.html;

import java.io.IOException;

class ParserThread extends Thread {

    HTMLParser parser;

    ParserThread(HTMLParser p) {
        super();
        parser = p;
    }

    public void run() {
        try { // catch any exceptions
            try { // finish the stream on success or failure
                parser.HTMLDocument();
            } catch (ParseException e) {
                System.out.println("Parse Aborted: " + e.getMessage());
            } catch (TokenMgrError e) {
                System.out.println("Parse Aborted: " + e.getMessage());
            } finally {
                // The pipe is closed whether parsing succeeded or failed, so its reading side
                // reaches end of stream.
                parser.pipeOut.close();
                // cause summary and complete to be true
                synchronized (parser) {
                    // Forcing the summary to length 200 and marking the title complete lets
                    // threads waiting on the parser stop waiting. notifyAll wakes them.
                    parser.summary.setLength(200);	// cause no text
                    parser.titleComplete = true;	// stop reading
                    parser.notifyAll();
                }
            }
        } catch (IOException e) {	// in case close throws an exception
            e.printStackTrace();
        }
    }
}
