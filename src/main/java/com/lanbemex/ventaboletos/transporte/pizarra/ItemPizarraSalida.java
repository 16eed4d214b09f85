/*
 * Holds one departure row: publication id, destino, scheduled and confirmed departure times,
 * anden, status id and text, a manual flag, service class text and bus id and text. The full
 * constructor swaps a null anden for an empty string and a null manual for false. compareTo sorts
 * rows by scheduled departure time.
 */
package com.lanbemex.ventaboletos.transporte.pizarra;

import java.util.Date;

public class ItemPizarraSalida implements Comparable<ItemPizarraSalida> {
    private Integer publicacionId;
    private String destino;
    private Date salidaCorrida;
    private Date salidaConfirmada;
    private String anden;
    private String statusDescripcion;
    private Integer statusId;
    /**
     * Primitive, so it starts false under the no-argument constructor and isManual cannot return
     * null.
     */
    private boolean manual;
    private String claseServicioDescripcion;
    private String autobusDescripcion;
    private Integer autobusId;

    /**
     * aStatusId precedes aStatusDescripcion and aAutobusId precedes aAutobusDescripcion, unlike
     * the field declaration order. Match the signature when calling.
     */
    public ItemPizarraSalida(	Integer aPublicacionId,
										String aDestino,
										Date aSalidaCorrida,
										Date aSalidaConfirmada,
										String aAnden,
										Integer aStatusId,
										String aStatusDescripcion,
										Boolean aManual,
										String aClaseServicioDescripcion,
										Integer aAutobusId,
										String aAutobusDescripcion) {
		publicacionId = aPublicacionId;
		destino = aDestino;
		salidaCorrida = aSalidaCorrida;
		salidaConfirmada = aSalidaConfirmada;
		// Only this constructor replaces a null anden with an empty string. setAnden and the empty
		// constructor can leave it null.
		anden = aAnden==null?"":aAnden;
		statusId = aStatusId;
		statusDescripcion = aStatusDescripcion;
		// A null Boolean is read as false, so the unboxing call is never made on null.
		manual = aManual==null?false:aManual.booleanValue();
		
		claseServicioDescripcion = aClaseServicioDescripcion;
		autobusId = aAutobusId;
		autobusDescripcion = aAutobusDescripcion;
	}

	public ItemPizarraSalida() {
	}

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public Date getSalidaConfirmada() {
        return salidaConfirmada;
    }

    public void setSalidaConfirmada(Date salidaConfirmada) {
        this.salidaConfirmada = salidaConfirmada;
    }

    public String getAnden() {
        return anden;
    }

    public void setAnden(String anden) {
        this.anden = anden;
    }

    public String getStatusDescripcion() {
        return statusDescripcion;
    }

    public void setStatusDescripcion(String statusDescripcion) {
        this.statusDescripcion = statusDescripcion;
    }

	/**
	 * Sorts by salidaCorrida only. A 13:30 departure comes before a 14:05 one, since
	 * Date.compareTo gives a negative result. Equal times give 0, and a stable sort leaves those
	 * rows in their earlier order. A null salidaCorrida on either row throws NullPointerException.
	 */
	@Override
	public int compareTo(ItemPizarraSalida other) {
		return getSalidaCorrida().compareTo(other.getSalidaCorrida());
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public boolean isManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	public Date getSalidaCorrida() {
		return salidaCorrida;
	}

	public void setSalidaCorrida(Date salidaCorrida) {
		this.salidaCorrida = salidaCorrida;
	}

	public Integer getPublicacionId() {
		return publicacionId;
	}

	public void setPublicacionId(Integer publicacionId) {
		this.publicacionId = publicacionId;
	}

	public String getClaseServicioDescripcion() {
		return claseServicioDescripcion;
	}

	public void setClaseServicioDescripcion(String claseServicioDescripcion) {
		this.claseServicioDescripcion = claseServicioDescripcion;
	}

	public String getAutobusDescripcion() {
		return autobusDescripcion;
	}

	public void setAutobusDescripcion(String autobusDescripcion) {
		this.autobusDescripcion = autobusDescripcion;
	}

	public Integer getAutobusId() {
		return autobusId;
	}

	public void setAutobusId(Integer autobusId) {
		this.autobusId = autobusId;
	}
}
