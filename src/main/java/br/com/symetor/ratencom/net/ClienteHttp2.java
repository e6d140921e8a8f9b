/*
 * Declares an empty public class that has no fields or methods.
 */
package br.com.symetor.ratencom.net;

public class ClienteHttp2 {
}
