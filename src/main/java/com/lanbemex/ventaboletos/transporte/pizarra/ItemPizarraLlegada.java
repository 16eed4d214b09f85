/*
 * Holds one arrival row: publication id, destino, scheduled and confirmed arrival times, anden,
 * status id and text, a manual flag, service class text and bus id and text. The full constructor
 * turns a null anden or manual into an empty string or false. compareTo lets a list of rows be
 * sorted by scheduled arrival time.
 */
package com.lanbemex.ventaboletos.transporte.pizarra;

import java.util.Date;

public class ItemPizarraLlegada implements Comparable<ItemPizarraLlegada> {
    private Integer publicacionId;
    private String destino;
    private Date llegadaCorrida;
    private Date llegadaConfirmada;
    private String anden;
    private String statusDescripcion;
    private Integer statusId;
    /**
     * Primitive, so the no-argument constructor leaves it false and isManual never returns null.
     */
    private boolean manual;
    private String claseServicioDescripcion;
    private String autobusDescripcion;
    private Integer autobusId;

    /**
     * statusId comes before statusDescripcion and aAutobusId before aAutobusDescripcion, the
     * reverse of the field declarations. Callers must follow the signature, not the field list.
     */
    public ItemPizarraLlegada(	Integer publicacionId,
										String destino,
										Date llegadaCorrida,
										Date llegadaConfirmada,
										String anden,
										Integer statusId,
										String statusDescripcion,
										Boolean manual,
										String aClaseServicioDescripcion,
										Integer aAutobusId,
										String aAutobusDescripcion) {
		this.publicacionId = publicacionId;
		this.destino = destino;
		this.llegadaCorrida = llegadaCorrida;
		this.llegadaConfirmada = llegadaConfirmada;
		// A null anden becomes the empty string only here. setAnden and the no-argument
		// constructor can still leave it null.
		this.anden = anden==null?"":anden;
		this.statusId = statusId;
		this.statusDescripcion = statusDescripcion;
		// A null Boolean is read as false, so unboxing cannot throw here.
		this.manual = manual==null?false:manual.booleanValue();
		
		this.claseServicioDescripcion = aClaseServicioDescripcion;
		this.autobusId = aAutobusId;
		this.autobusDescripcion = aAutobusDescripcion;
	}

	public ItemPizarraLlegada() {
	}

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public Date getLlegadaConfirmada() {
        return llegadaConfirmada;
    }

    public void setLlegadaConfirmada(Date llegadaConfirmada) {
        this.llegadaConfirmada = llegadaConfirmada;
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
	 * Orders by llegadaCorrida alone. For example, a row at 09:40 sorts before one at 10:15
	 * because Date.compareTo returns a negative value. Rows with the same time compare as 0, and
	 * the stable Collections.sort keeps them in their earlier order. A null llegadaCorrida on
	 * either side throws NullPointerException, so every row being sorted needs one.
	 */
	@Override
	public int compareTo(ItemPizarraLlegada other) {
		return getLlegadaCorrida().compareTo(other.getLlegadaCorrida());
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

	public Date getLlegadaCorrida() {
		return llegadaCorrida;
	}

	public void setLlegadaCorrida(Date llegadaCorrida) {
		this.llegadaCorrida = llegadaCorrida;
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
