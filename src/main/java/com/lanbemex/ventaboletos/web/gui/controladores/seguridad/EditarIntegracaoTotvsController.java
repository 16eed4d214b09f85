/*
 * Backs a window that shows one Caja record passed in the window arguments under "caja". On
 * compose it reads that record, stores the ticket total in valorBilhete and focuses the ticket
 * number field. The rest of the class is getters and setters over the wired components and values,
 * for binding.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Caja;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Button;
import org.zkoss.zul.Intbox;

@Controller("editarIntegracaoTotvsController")
@Scope("prototype")
public class EditarIntegracaoTotvsController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
/**
 * Set from the window arguments in doAfterCompose; replacing it through setCaja does not recompute
 * valorBilhete.
 */
private Caja caja;
private MyListbox coloniaList;
private static Logger log = Logger.getLogger(EditarIntegracaoTotvsController.class);

private MyTextbox txtNumBilhete;
private Intbox txtpuntoVentaId;
private MyTextbox txtFechaVenta;
private MyTextbox txtOperacao;
private MyTextbox txtErro;
private Button btnApagar;
/**
 * Computed once, in doAfterCompose, from the four amounts of caja. It keeps that value until
 * setValorBilhete replaces it.
 */
private BigDecimal valorBilhete;

private Intbox codpostal;

public Caja getCaja() {
	return caja;
}

public void setCaja(Caja caja) {
	this.caja = caja;
}


public Button getBtnApagar() {
	return btnApagar;
}

public void setBtnApagar(Button btnApagar) {
	this.btnApagar = btnApagar;
}

public MyListbox getColoniaList() {
	return coloniaList;
}

public void setColoniaList(MyListbox coloniaList) {
	this.coloniaList = coloniaList;
}


/**
 * getTxtNome and setTxtNome read and write the same txtNumBilhete field as getTxtNumBilhete and
 * setTxtNumBilhete, so the names are aliases.
 */
public MyTextbox getTxtNome() {
	return txtNumBilhete;
}

public void setTxtNome(MyTextbox txtNumBilhete) {
	this.txtNumBilhete = txtNumBilhete;
}

@Override
public void doAfterCompose(Component comp) throws Exception {

	super.doAfterCompose(comp);
	// The window must be opened with a "caja" argument. Without it, caja is null and the method
	// call on the next line throws, so compose fails.
	caja = (Caja) Executions.getCurrent().getArg().get("caja");
	// Ticket total: fare plus boarding fee, toll and insurance
	this.setValorBilhete(MoneyHelper.somar(caja.getPreciopagado(),caja.getImportetaxaembarque(),caja.getImportepedagio(),caja.getImporteseguro()));
	// Focus is given only after the total is set, so the field gets focus only when the
	// computation succeeded.
	txtNumBilhete.focus();
 }

public Intbox getCodpostal() {
	return codpostal;
}

public void setCodpostal(Intbox codpostal) {
	this.codpostal = codpostal;
}

public MyTextbox getTxtNumBilhete() {
	return txtNumBilhete;
}

public void setTxtNumBilhete(MyTextbox txtNumBilhete) {
	this.txtNumBilhete = txtNumBilhete;
}

public Intbox getTxtpuntoVentaId() {
	return txtpuntoVentaId;
}

public void setTxtpuntoVentaId(Intbox txtpuntoVentaId) {
	this.txtpuntoVentaId = txtpuntoVentaId;
}

public MyTextbox getTxtFechaVenta() {
	return txtFechaVenta;
}

public void setTxtFechaVenta(MyTextbox txtFechaVenta) {
	this.txtFechaVenta = txtFechaVenta;
}

public MyTextbox getTxtOperacao() {
	return txtOperacao;
}

public void setTxtOperacao(MyTextbox txtOperacao) {
	this.txtOperacao = txtOperacao;
}

public MyTextbox getTxtErro() {
	return txtErro;
}

public void setTxtErro(MyTextbox txtErro) {
	this.txtErro = txtErro;
}

public BigDecimal getValorBilhete() {
	return valorBilhete;
}

public void setValorBilhete(BigDecimal valorBilhete) {
	this.valorBilhete = valorBilhete;
}
}
