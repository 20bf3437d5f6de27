package com.facebook;

/** Stand-in for Facebook GraphResponse: the answer of a Graph request (there is no Graph API here). */
public class GraphResponse {
    GraphResponse() {
    }
}
