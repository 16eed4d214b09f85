/*
 * Models a stop with id, key and description plus optional sale-state, card and location data, for
 * use in auto-complete combo boxes. getDisplay shows either the key or the description depending
 * on displayClave, while getId, equals and hashCode all depend on paradaId. isLiberadoVentaTramo
 * derives a released or blocked state from the two sale-state bytes, and getSituacaoVentaTramo
 * turns that state into a message key. Every constructor sets emiteTarjeta to false, so that field
 * starts non-null.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.AutoCompleteByIdCombobox;
import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.util.Date;

public class Parada implements DisplayItemCombobox, AutoCompleteByIdCombobox {

    private int paradaId;
    private String cveparada;
    private String descparada;
    private String equivalenciaId;
    private byte tipoParadaId;

    private Boolean emiteTarjeta;
    private Date fechortarjetaviaje;
    private String descProcon;
    private Short secuencia;
    private Boolean indVendeTotem;
    /**
     * Sale-state codes for origin and destination, read by isLiberadoVentaTramo; no constructor
     * sets them.
     */
    private Byte estVentaOrigenId;
    private Byte estVentaDestinoId;
    private Integer ciudadId;
    private Integer estadoId;
    /**
     * Defaults to false, so combo boxes show descparada until setDisplayClave(true) is called.
     */
    private boolean displayClave = false;

    public Parada() {
        emiteTarjeta = false;
    }

    public Parada(int paradaId) {
        this.paradaId = paradaId;
        this.emiteTarjeta = false;
    }

    public Parada(int paradaId, String descparada) {
        this.paradaId = paradaId;
        this.emiteTarjeta = false;
        this.descparada = descparada;
    }

    public Parada(int paradaId, String cveparada, String descparada) {
        this.paradaId = paradaId;
        this.cveparada = cveparada;
        this.descparada = descparada;
        this.emiteTarjeta = false;
    }
    
    public Parada(int paradaId, String cveparada, String descparada, Short secuencia) {
        this.paradaId = paradaId;
        this.cveparada = cveparada;
        this.descparada = descparada;
        this.emiteTarjeta = false;
        this.secuencia = secuencia;
    }

    public Parada(int aParadaId, String aCveparada, String aDescparada, byte aTipoParadaId) {
        this.paradaId = aParadaId;
        this.cveparada = aCveparada;
        this.descparada = aDescparada;
        this.tipoParadaId = aTipoParadaId;
        this.emiteTarjeta = false;
    }

    public Parada(int aParadaId, String aCveparada, String aDescparada, String descProcon) {
        this.paradaId = aParadaId;
        this.cveparada = aCveparada;
        this.descparada = aDescparada;
        this.emiteTarjeta = false;
        this.descProcon = descProcon;
    }

    /**
     * Builds a new Parada field by field instead of calling super.clone. estVentaOrigenId,
     * estVentaDestinoId, ciudadId, estadoId and displayClave are not copied, so the copy reports
     * liberado, shows its description and has a null city and state.
     */
    @Override
    public Parada clone() {
    	Parada p = new Parada();
    	p.paradaId = this.paradaId;
    	p.cveparada = this.cveparada;
    	p.descparada = this.descparada;
    	p.equivalenciaId = this.equivalenciaId;
    	p.tipoParadaId = this.tipoParadaId;
    	p.emiteTarjeta = this.emiteTarjeta;
    	p.fechortarjetaviaje = this.fechortarjetaviaje;
    	p.descProcon = this.descProcon;
    	p.secuencia = this.secuencia;
    	p.indVendeTotem = this.indVendeTotem;
    	return p;
    }
    
    public void setDisplayClave(boolean displayClave) {
        this.displayClave = displayClave;
    }

    public int getParadaId() {
        return paradaId;
    }

    public void setParadaId(int paradaId) {
        this.paradaId = paradaId;
    }

    public String getCveparada() {
        return cveparada;
    }

    public void setCveparada(String cveparada) {
        this.cveparada = cveparada;
    }

    public String getDescparada() {
        return descparada;
    }

    public void setDescparada(String descparada) {
        this.descparada = descparada;
    }

    @Override
    public String getDisplay() {
        // Changing displayClave switches the visible text without touching toString, which always
        // returns descparada.
        return displayClave ? cveparada : descparada;
    }

    /**
     * The hash depends only on paradaId, matching equals: 31 * 1 + id, so id 7 gives 38; very
     * large ids simply wrap in int arithmetic.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + paradaId;
        return result;
    }

    /**
     * Equal only for the exact same class and the same paradaId, so an instance of a subclass
     * never equals a plain Parada.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Parada other = (Parada) obj;
        if (paradaId != other.paradaId)
            return false;
        return true;
    }

    public String getEquivalenciaId() {
        return equivalenciaId;
    }

    public void setEquivalenciaId(String equivalenciaId) {
        this.equivalenciaId = equivalenciaId;
    }

    public byte getTipoParadaId() {
        return tipoParadaId;
    }

    public void setTipoParadaId(byte tipoParadaId) {
        this.tipoParadaId = tipoParadaId;
    }

    public Boolean getEmiteTarjeta() {
        return emiteTarjeta;
    }

    public void setEmiteTarjeta(Boolean emiteTarjeta) {
        this.emiteTarjeta = emiteTarjeta;
    }

    /**
     * Decimal text of paradaId, used as the auto-complete key; for example, 42 gives "42".
     */
    @Override
    public String getId() {
        return String.valueOf(getParadaId());
    }

    /**
     * Returns a resource key, not display text; which of the two keys it returns depends on
     * isLiberadoVentaTramo.
     */
    public String getSituacaoVentaTramo() {
        return isLiberadoVentaTramo() ? "FrmTarjetaViaje.bloqueoVentaTramo.liberado.text" : "FrmTarjetaViaje.bloqueoVentaTramo.bloqueado.text";
    }

    public Date getFechortarjetaviaje() {
        return fechortarjetaviaje;
    }

    public void setFechortarjetaviaje(Date fechortarjetaviaje) {
        this.fechortarjetaviaje = fechortarjetaviaje;
    }

    /**
     * False when either the destination or the origin sale state is 3, and a null on either side
     * counts as not 3. For example, origin 3 with destination null gives false, and both null
     * gives true.
     */
    public boolean isLiberadoVentaTramo() {
        return !(((estVentaDestinoId != null) && (estVentaDestinoId.byteValue() == 3)) || ((estVentaOrigenId != null) && (estVentaOrigenId.byteValue() == 3)));
    }

    @Override
    public String toString() {
        return this.descparada;
    }

    public String getDescProcon() {
        return descProcon;
    }

    public void setDescProcon(String descProcon) {
        this.descProcon = descProcon;
    }

    public Short getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Short secuencia) {
		this.secuencia = secuencia;
	}

	public Boolean getIndVendeTotem() {
		return indVendeTotem;
	}
	
	public void setIndVendeTotem(Boolean indVendeTotem) {
		this.indVendeTotem = indVendeTotem;
	}

    public Byte getEstVentaOrigenId() {
        return estVentaOrigenId;
    }

    public void setEstVentaOrigenId(Byte estVentaOrigenId) {
        this.estVentaOrigenId = estVentaOrigenId;
    }

    public Byte getEstVentaDestinoId() {
        return estVentaDestinoId;
    }

    public void setEstVentaDestinoId(Byte estVentaDestinoId) {
        this.estVentaDestinoId = estVentaDestinoId;
    }

    public Integer getCiudadId() {
        return ciudadId;
    }

    public void setCiudad(Integer ciudadId) {
        this.ciudadId = ciudadId;
    }

    public Integer getEstadoId() {
        return estadoId;
    }

    public void setEstadoId(Integer estadoId) {
        this.estadoId = estadoId;
    }
}
