/*
 * Holds one row of report data as private fields: Long identifiers, String name parts and place
 * labels, a java.sql.Date, a time kept as a String, a Double distance and a Long sequence number.
 * The getter and setter pairs store and return values unchanged with no checks, so every property
 * is null until it is set.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.sql.Date;

public class RelatorioTripulacaoBean {

    private Long idEmpleado;
    private String nomeEmpleado;
    private String nomeMaterno;
    private String nomePaterno;
    private Long corridaId;
    /**
     * fecha is java.sql.Date, the type JDBC uses for SQL DATE values, not the java.util.Date used
     * by other beans in this package; the time of day is carried separately as text in hora.
     */
    private Date fecha;
    private String nomeOrigem;
    private String nomeDestino;
    /**
     * hora is a String, so ordering by it is alphabetical: 9:05 sorts after 10:30 unless the text
     * is zero-padded as 09:05.
     */
    private String hora;
    /**
     * Double is binary floating point, so adding distances of 0.1 and 0.2 gives
     * 0.30000000000000004, and unboxing a null value into double throws NullPointerException.
     */
    private Double distanciaKm;
    /**
     * numSequencia is a Long, so sorting by it compares numerically, with 2 before 10, unlike the
     * text in hora.
     */
    private Long numSequencia;
    private Long idCorridaTramo;
    private String tipoEmpleadoTramo;

    public Long getIdEmpleado() {
        return idEmpleado;
    }

    public void setIdEmpleado(Long idEmpleado) {
        this.idEmpleado = idEmpleado;
    }

    public String getNomeEmpleado() {
        return nomeEmpleado;
    }

    public void setNomeEmpleado(String nomeEmpleado) {
        this.nomeEmpleado = nomeEmpleado;
    }

    public String getNomeMaterno() {
        return nomeMaterno;
    }

    public void setNomeMaterno(String nomeMaterno) {
        this.nomeMaterno = nomeMaterno;
    }

    public String getNomePaterno() {
        return nomePaterno;
    }

    public void setNomePaterno(String nomePaterno) {
        this.nomePaterno = nomePaterno;
    }

    public Long getCorridaId() {
        return corridaId;
    }

    public void setCorridaId(Long corridaId) {
        this.corridaId = corridaId;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getNomeOrigem() {
        return nomeOrigem;
    }

    public void setNomeOrigem(String nomeOrigem) {
        this.nomeOrigem = nomeOrigem;
    }

    public String getNomeDestino() {
        return nomeDestino;
    }

    public void setNomeDestino(String nomeDestino) {
        this.nomeDestino = nomeDestino;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    public Long getNumSequencia() {
        return numSequencia;
    }

    public void setNumSequencia(Long numSequencia) {
        this.numSequencia = numSequencia;
    }

    public Long getIdCorridaTramo() {
        return idCorridaTramo;
    }

    public void setIdCorridaTramo(Long idCorridaTramo) {
        this.idCorridaTramo = idCorridaTramo;
    }

    public String getTipoEmpleadoTramo() {
        return tipoEmpleadoTramo;
    }

    public void setTipoEmpleadoTramo(String tipoEmpleadoTramo) {
        this.tipoEmpleadoTramo = tipoEmpleadoTramo;
    }
}
