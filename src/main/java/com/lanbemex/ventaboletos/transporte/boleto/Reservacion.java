/*
 * Four-field text holder for a reservation result: status, code, a release time and a message,
 * read and written only through getters and setters.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

public class Reservacion {

    private String status;
    private String codReserva;
    private String tiempoLibRes;
    private String mensaje;

    public Reservacion() {}

    public String getStatus() {
        return status;
    }

    /**
     * The final modifier on the parameter only stops it being reassigned inside the setter;
     * callers can still pass null.
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    public String getCodReserva() {
        return codReserva;
    }

    public void setCodReserva(final String codReserva) {
        this.codReserva = codReserva;
    }

    public String getTiempoLibRes() {
        return tiempoLibRes;
    }

    public void setTiempoLibRes(final String tiempoLibRes) {
        this.tiempoLibRes = tiempoLibRes;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(final String mensaje) {
        this.mensaje = mensaje;
    }

}
