/*
 * A mutable holder for one extra-event type, usable as a combobox entry because getDisplay returns
 * desctipoevento. The full constructor fills seventeen fields and the no-arg constructor fills
 * none. Every other field, including the layout, quantity, ticket and responsible-person data, is
 * filled only through its setter. Getters return stored values as they are, which may be null. The
 * exceptions are getIndEnviaExcessoDeBagagemSefaz and getIndReciboExcessoBagagemDet, which turn
 * null into Boolean.FALSE.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.transporte.TipoIdentificacion;
import com.lanbemex.ventaboletos.enums.EnumLinguagemImpresion;

import java.math.BigDecimal;

public class ItemTipoEventoExtra implements DisplayItemCombobox {

	/**
	 * Unlike the other ids this is a primitive int, so it can never be null; after the no-arg
	 * constructor it reads 0.
	 */
	private int tipoeventoextraId;
	private Integer paramarticuloId;
	private String indtipo;
	private BigDecimal impmax;
	private BigDecimal impfixo;
	/**
	 * impfixo and indimpfixo are not constructor parameters, so an instance built with the long
	 * constructor has both null until setImpfixo and setIndimpfixo are called.
	 */
	private Boolean indimpfixo;
	private Boolean indvalidacorte;
	private Boolean indvalidadocumento;
	private Boolean indcontrapartida;
	private Boolean indboleto;
	private Boolean indordenservicio;
	private BigDecimal porciva;
	private Integer formapagoId;
	private Integer paramarticulo2Id;
	private String indtipo2;
	private Integer formapago2Id;
	private Short indoperacion;
	private String desctipoevento;
	private String proveedor;
	private String cveSistema;
	private Boolean indValidaStock;
	private String cveTipoevento;
	/**
	 * Stored as a nullable Boolean, but its getter never returns null; see
	 * getIndEnviaExcessoDeBagagemSefaz.
	 */
	private Boolean indEnviaExcessoDeBagagemSefaz;
	private Boolean indReciboExcessoBagagemDet;
	/**
	 * Each layout text is paired with the EnumLinguagemImpresion field right after it, one pair
	 * for printing and one for email; no code here keeps a pair consistent, so each value must be
	 * set on its own.
	 */
	private String textoImpresionLayout;
	private EnumLinguagemImpresion linguagemImpresionLayout;
	private String textoImpresionLayoutEmail;
	private EnumLinguagemImpresion linguagemImpresionLayoutEmail;
	private Integer indQuantViasImp;
	private Integer quantidade;
	private String numBilhete;
	private String numFidelidade;

	// DATOS RESPONSABLE
	private String nome;
	/**
	 * The responsible-person fields are never set by a constructor; each stays null until its
	 * setter is called.
	 */
	private TipoIdentificacion tipoDocumento;
	private String descDocumento;
	private String telefone;
	private String email;

	/**
	 * Leaves every object field null and tipoeventoextraId at 0; getDisplay then returns null
	 * until setDesctipoevento is called.
	 */
	public ItemTipoEventoExtra(){
		
	}

	/**
	 * Stores each argument as given, with no null checks or validation. The fields this list omits
	 * keep their defaults: null for objects, so for example getCveSistema returns null on a
	 * freshly built item.
	 */
	public ItemTipoEventoExtra(int tipoeventoextraId, Integer paramarticuloId, 
			String indtipo, BigDecimal impmax,
			Boolean indvalidacorte, Boolean indvalidadocumento, 
			Boolean indcontrapartida, Boolean indboleto, Boolean indordenservicio,
			BigDecimal porciva, Integer formapagoId, Integer paramarticulo2Id, String indtipo2, 
			Integer formapago2Id, Short indoperacion, String desctipoevento, String proveedor) {
		super();
		this.tipoeventoextraId = tipoeventoextraId;
		this.paramarticuloId = paramarticuloId;
		this.indtipo = indtipo;
		this.impmax = impmax;
		this.indvalidacorte = indvalidacorte;
		this.indvalidadocumento = indvalidadocumento;
		this.indcontrapartida = indcontrapartida;
		this.indboleto = indboleto;
		this.indordenservicio = indordenservicio;
		this.porciva = porciva;		
		this.formapagoId = formapagoId;
		this.paramarticulo2Id = paramarticulo2Id;
		this.indtipo2 = indtipo2;
		this.formapago2Id = formapago2Id;
		this.indoperacion = indoperacion;
		this.desctipoevento = desctipoevento;
		this.proveedor = proveedor;
	}

	public int getTipoeventoextraId() {
		return tipoeventoextraId;
	}

	public void setTipoeventoextraId(int tipoeventoextraId) {
		this.tipoeventoextraId = tipoeventoextraId;
	}

	public Integer getParamarticuloId() {
		return paramarticuloId;
	}

	public void setParamarticuloId(Integer paramarticuloId) {
		this.paramarticuloId = paramarticuloId;
	}

	public String getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(String indtipo) {
		this.indtipo = indtipo;
	}

	public BigDecimal getImpmax() {
		return impmax;
	}

	public void setImpmax(BigDecimal impmax) {
		this.impmax = impmax;
	}

	/**
	 * Returns the raw wrapper, which may be null; unboxing it in a condition such as if
	 * (item.getIndvalidacorte()) throws NullPointerException when it was never set.
	 */
	public Boolean getIndvalidacorte() {
		return indvalidacorte;
	}

	public void setIndvalidacorte(Boolean indvalidacorte) {
		this.indvalidacorte = indvalidacorte;
	}

	public Boolean getIndvalidadocumento() {
		return indvalidadocumento;
	}

	public void setIndvalidadocumento(Boolean indvalidadocumento) {
		this.indvalidadocumento = indvalidadocumento;
	}

	public Boolean getIndcontrapartida() {
		return indcontrapartida;
	}

	public void setIndcontrapartida(Boolean indcontrapartida) {
		this.indcontrapartida = indcontrapartida;
	}

	public Boolean getIndboleto() {
		return indboleto;
	}

	public void setIndboleto(Boolean indboleto) {
		this.indboleto = indboleto;
	}

	public Boolean getIndordenservicio() {
		return indordenservicio;
	}

	public void setIndordenservicio(Boolean indordenservicio) {
		this.indordenservicio = indordenservicio;
	}

	public BigDecimal getPorciva() {
		return porciva;
	}

	public void setPorciva(BigDecimal porciva) {
		this.porciva = porciva;
	}

	public Integer getFormapagoId() {
		return formapagoId;
	}

	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}

	public String getProveedor() {
		return proveedor;
	}

	public void setProveedor(String proveedor) {
		this.proveedor = proveedor;
	}

	public Integer getParamarticulo2Id() {
		return paramarticulo2Id;
	}

	public void setParamarticulo2Id(Integer paramarticulo2Id) {
		this.paramarticulo2Id = paramarticulo2Id;
	}

	public String getIndtipo2() {
		return indtipo2;
	}

	public void setIndtipo2(String indtipo2) {
		this.indtipo2 = indtipo2;
	}

	public Integer getFormapago2Id() {
		return formapago2Id;
	}

	public void setFormapago2Id(Integer formapago2Id) {
		this.formapago2Id = formapago2Id;
	}

	/**
	 * A nullable Short; comparing it with == against another Short compares references, so use
	 * equals or shortValue.
	 */
	public Short getIndoperacion() {
		return indoperacion;
	}

	public void setIndoperacion(Short indoperacion) {
		this.indoperacion = indoperacion;
	}

	public String getDesctipoevento() {
		return desctipoevento;
	}

	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}

	/**
	 * Implements DisplayItemCombobox by reusing desctipoevento, so setDesctipoevento changes the
	 * text shown for this item, and a null description is passed straight through.
	 */
	@Override
	public String getDisplay() {
		return desctipoevento;
	}

	public String getCveSistema() {
		return cveSistema;
	}

	public void setCveSistema(String cveSistema) {
		this.cveSistema = cveSistema;
	}

	public Boolean getIndValidaStock() {
		return indValidaStock;
	}

	public void setIndValidaStock(Boolean indValidaStock) {
		this.indValidaStock = indValidaStock;
	}

	public String getCveTipoevento() {
		return cveTipoevento;
	}

	public void setCveTipoevento(String cveTipoevento) {
		this.cveTipoevento = cveTipoevento;
	}

	public Boolean getIndEnviaExcessoDeBagagemSefaz() {
		// Null is reported as FALSE. An item from the long constructor never sets this field, so
		// it reads FALSE, and setting it explicitly to null or to FALSE gives the same result;
		// callers cannot tell "unset" from "false".
		return indEnviaExcessoDeBagagemSefaz == null ? Boolean.FALSE : indEnviaExcessoDeBagagemSefaz;
	}

	public void setIndEnviaExcessoDeBagagemSefaz(Boolean indEnviaExcessoDeBagagemSefaz) {
		this.indEnviaExcessoDeBagagemSefaz = indEnviaExcessoDeBagagemSefaz;
	}

	public String getTextoImpresionLayout() {
		return textoImpresionLayout;
	}

	public void setTextoImpresionLayout(String textoImpresionLayout) {
		this.textoImpresionLayout = textoImpresionLayout;
	}

	public Integer getIndQuantViasImp() {
		return indQuantViasImp;
	}

	public void setIndQuantViasImp(Integer indQuantViasImp) {
		this.indQuantViasImp = indQuantViasImp;
	}

	public EnumLinguagemImpresion getLinguagemImpresionLayout() {
		return linguagemImpresionLayout;
	}

	public void setLinguagemImpresionLayout(EnumLinguagemImpresion linguagemImpresionLayout) {
		this.linguagemImpresionLayout = linguagemImpresionLayout;
	}

	public String getTextoImpresionLayoutEmail() {
		return textoImpresionLayoutEmail;
	}

	public void setTextoImpresionLayoutEmail(String textoImpresionLayoutEmail) {
		this.textoImpresionLayoutEmail = textoImpresionLayoutEmail;
	}

	public EnumLinguagemImpresion getLinguagemImpresionLayoutEmail() {
		return linguagemImpresionLayoutEmail;
	}

	public void setLinguagemImpresionLayoutEmail(EnumLinguagemImpresion linguagemImpresionLayoutEmail) {
		this.linguagemImpresionLayoutEmail = linguagemImpresionLayoutEmail;
	}

	public Boolean getIndReciboExcessoBagagemDet() {
		// Same null-to-FALSE rule as getIndEnviaExcessoDeBagagemSefaz, so this getter is safe to
		// unbox directly.
		return indReciboExcessoBagagemDet != null ? indReciboExcessoBagagemDet : Boolean.FALSE;
	}

	public void setIndReciboExcessoBagagemDet(Boolean indReciboExcessoBagagemDet) {
		this.indReciboExcessoBagagemDet = indReciboExcessoBagagemDet;
	}

	public BigDecimal getImpfixo() {
		return impfixo;
	}

	public void setImpfixo(BigDecimal impfixo) {
		this.impfixo = impfixo;
	}

	public Boolean getIndimpfixo() {
		// Unlike the two defaulted flags above, this returns null when unset, so it needs a null
		// check before unboxing.
		return indimpfixo;
	}

	public void setIndimpfixo(Boolean indimpfixo) {
		this.indimpfixo = indimpfixo;
	}

	public Integer getQuantidade() {
		// May be null, because no constructor sets it; arithmetic on the unboxed value needs a
		// guard.
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public String getNumBilhete() {
		return numBilhete;
	}

	public void setNumBilhete(String numBilhete) {
		this.numBilhete = numBilhete;
	}

	public String getNumFidelidade() {
		return numFidelidade;
	}

	public void setNumFidelidade(String numFidelidade) {
		this.numFidelidade = numFidelidade;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public TipoIdentificacion getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoIdentificacion tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getDescDocumento() {
		return descDocumento;
	}

	public void setDescDocumento(String descDocumento) {
		this.descDocumento = descDocumento;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
