/*
 * Edits one pickup address that the opening window passes in along with the list it came from.
 * doAfterCompose reads both from the call arguments, checks the radio that matches the address's
 * location and keeps a clone as the pre-edit copy. Saving clears the id, copies the checked radio
 * back into the location, hands the object to suscribir, then deletes the pre-edit copy and drops
 * it from the opener's list. Deleting asks for confirmation before calling borrar and closing the
 * window. The voucher button builds a Jasper parameter map with two compiled subreports and shows
 * the report in a modal viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pacote;

import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;
import com.lanbemex.ventaboletos.enums.LocalEnderecoApanhe;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendaPacoteVoucher;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EnderecoApanheService;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Radio;

@Controller("editarManutencaoPacoteController")
@Scope("prototype")
public class EditarManutencaoPacoteController extends MyGenericForwardComposer {

	/**
	 * Shared by all three click handlers, which log failures here instead of rethrowing them.
	 */
	private static Logger log = Logger
			.getLogger(EditarManutencaoPacoteController.class);
	private static final long serialVersionUID = 1L;
	
	/**
	 * Supplies the JDBC connection that the voucher report runs against.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EnderecoApanheService enderecoApanheService;
	/**
	 * Is the same object the opener put in the call arguments, so every setter call in the save
	 * handler changes the caller's instance too.
	 */
	private EnderecoApanhe enderecoApanhe;
	/**
	 * Is taken once, at the end of doAfterCompose, so it keeps the field values from before any
	 * edit; the save handler deletes this copy and removes it from the list.
	 */
	private EnderecoApanhe enderecoApanheOriginal;
	private Button btnApagar;
	/**
	 * Belongs to the opening window; this controller only removes items from it, after a save or a
	 * delete.
	 */
	private MyListbox enderecoApanheList;

	private MyTextbox txtDeschotel;
	private MyTextbox txtCep;
	private MyTextbox txtEndereco;	
	private MyTextbox txtNumero;
	private MyTextbox txtComplemento;
	private MyTextbox txtBairro;
	private MyTextbox txtCidade;
	/**
	 * The four radios map one to one onto the four LocalEnderecoApanhe values, in the same order,
	 * in both doAfterCompose and the save handler.
	 */
	private Radio rdApanharEmCasa;
	private Radio rdHotel;
	private Radio rdRegiaoMetropolitana;
	private Radio rdNenhum;
	private MyTextbox txtNumoperacion;	
	private MyDatebox dtDataPacote;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Both entries must be present: a missing address fails at the first
		// getLocalEnderecoApanhe call below, and a missing list fails only later, when an item is
		// removed.
		enderecoApanhe = (EnderecoApanhe)Executions.getCurrent().getArg().get("enderecoApanhe");
		enderecoApanheList  = (MyListbox)Executions.getCurrent().getArg().get("enderecoApanheList");
		
		// The constant is on the left of equals, so a null location throws nothing and simply
		// leaves all four radios unchecked.
		if (LocalEnderecoApanhe.APANHE_EM_CASA.equals(enderecoApanhe.getLocalEnderecoApanhe())){
			getRdApanharEmCasa().setChecked(true);
		}
			
		else if(LocalEnderecoApanhe.HOTEL.equals(enderecoApanhe.getLocalEnderecoApanhe())){
			getRdHotel().setChecked(true);
		}
		else if(LocalEnderecoApanhe.REGIAO_METROPOLITANA.equals(enderecoApanhe.getLocalEnderecoApanhe())){
			getRdRegiaoMetropolitana().setChecked(true);
		}
		else if(LocalEnderecoApanhe.NENHUM.equals(enderecoApanhe.getLocalEnderecoApanhe())){
			getRdNenhum().setChecked(true);
		}
		// The clone is made after the radios are set but before any handler runs, so it always
		// holds the values loaded from the caller.
		enderecoApanheOriginal = enderecoApanhe.clone();

	}

	/**
	 * Replaces the stored address instead of updating it: the edited object is saved with its id
	 * cleared, and only then is the original removed.
	 */
	public void onClick$btnSalvarEnderecoApanhe(Event ev)
			throws InterruptedException {		
		txtDeschotel.getValue();
		txtBairro.getValue();
		txtCep.getValue();
		txtCidade.getValue();
		txtComplemento.getValue();
		txtEndereco.getValue();
		txtNumero.getValue();
		rdApanharEmCasa.getValue();
		rdHotel.getValue();
		rdRegiaoMetropolitana.getValue();
		rdNenhum.getValue();		
		try {
			
			enderecoApanhe.setEnderecoapanheId(null);
			
			// If no radio is checked, the location keeps whatever value the object already had.
			if (rdApanharEmCasa.isChecked())
				enderecoApanhe.setLocalEnderecoApanhe(LocalEnderecoApanhe.APANHE_EM_CASA);
			else if (rdHotel.isChecked())
				enderecoApanhe.setLocalEnderecoApanhe(LocalEnderecoApanhe.HOTEL);
			else if (rdRegiaoMetropolitana.isChecked())
				enderecoApanhe.setLocalEnderecoApanhe(LocalEnderecoApanhe.REGIAO_METROPOLITANA);
			else if (rdNenhum.isChecked())
				enderecoApanhe.setLocalEnderecoApanhe(LocalEnderecoApanhe.NENHUM);
			
			//Salva Endereço Apanhe novo
			enderecoApanheService.suscribir(enderecoApanhe);
			//Apaga o Antigo
			enderecoApanheService.borrar(enderecoApanheOriginal);
			// This runs only when both service calls returned normally; an exception in either
			// jumps to the error box and leaves the list unchanged.
			enderecoApanheList.removeItem(enderecoApanheOriginal);
			
			Messagebox.show(Labels.getLabel(
					"editarManutencaoPacoteController.MSG.suscribirOK"),
					Labels.getLabel("editarManutencaoPacoteController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");			
		} catch (Exception ex) {
			// Any failure is logged and answered with a generic error box, and the window stays
			// open so the user can retry.
			log.error("editarHotelController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels
					.getLabel("editarManutencaoPacoteController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}
	
	}
	
	/**
	 * Deletes the address being edited, but only after the user answers YES to a confirmation box.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels
					.getLabel("editarManutencaoPacoteController.MSG.borrarPergunta"),
					Labels.getLabel("editarManutencaoPacoteController.window.title"),
					Messagebox.YES | Messagebox.NO,
					"z-msgbox z-msgbox-question");

			// Any answer other than YES leaves the database, the list and the window unchanged.
			if (resp == Messagebox.YES) {
				 enderecoApanheService.borrar(enderecoApanhe);
				 Messagebox.show(Labels.getLabel("editarManutencaoPacoteController.MSG.borrarOK"), Labels
						.getLabel("editarManutencaoPacoteController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				 // The list update and the window close happen only if borrar succeeded; on an
				 // exception the error is only logged and the user sees no message.
				 enderecoApanheList.removeItem(enderecoApanhe);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}
	
	public void onClick$btnEmitirVoucherVendaPacote(Event ev) {
		try {
						
			Map<String, Object> parametros = new HashMap<String, Object>();
			// Requires the address to have a VendaPacote; a null one throws, and the catch below
			// only logs it.
			parametros.put("vendapacoteId", enderecoApanhe.getVendaPacote().getVendapacoteId());
			// Both subreports are loaded from precompiled .jasper files on the classpath and put
			// into the parameter map, so the main report receives them as values and does not
			// compile them itself.
			JasperReport subReportePacoteTarifasVouchers = (JasperReport) JRLoader.loadObject(getClass().getResourceAsStream("/com/lanbemex/ventaboletos/relatorios/templates/SubReportePacoteTarifasVouchers.jasper"));
			parametros.put("subReportePacoteTarifasVouchers", subReportePacoteTarifasVouchers);
			JasperReport subReporteItemAdicionalVouchers = (JasperReport) JRLoader.loadObject(getClass().getResourceAsStream("/com/lanbemex/ventaboletos/relatorios/templates/SubReporteItemAdicionalVouchers.jasper"));
			parametros.put("subReporteItemAdicionalVouchers", subReporteItemAdicionalVouchers);
			
			
			// A fresh connection from dataSourceRead is handed to the report together with the two
			// subreport names.
			Relatorio relatorio = new RelatorioVendaPacoteVoucher(parametros, dataSourceRead.getConnection(), 
					"SubReportePacoteTarifasVouchers", "SubReporteItemAdicionalVouchers");
			
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
		
			// The report object reaches the modal viewer page through the "relatorio" argument.
			openWindow("/component/reportView.zul",
					Labels.getLabel("relatorioVendaPacoteVoucher.window.title"), args, MODAL);

		} catch (Exception ex) {
			// Failures in this handler are logged without any message to the user.
			log.error(ex);
		}
	}

	public MyTextbox getTxtCep() {
		return txtCep;
	}

	public void setTxtCep(MyTextbox txtCep) {
		this.txtCep = txtCep;
	}
	
	public MyTextbox getTxtEndereco() {
		return txtEndereco;
	}

	public void setTxtEndereco(MyTextbox txtEndereco) {
		this.txtEndereco = txtEndereco;
	}

	public MyTextbox getTxtComplemento() {
		return txtComplemento;
	}

	public void setTxtComplemento(MyTextbox txtComplemento) {
		this.txtComplemento = txtComplemento;
	}

	public MyTextbox getTxtBairro() {
		return txtBairro;
	}

	public void setTxtBairro(MyTextbox txtBairro) {
		this.txtBairro = txtBairro;
	}

	public MyTextbox getTxtCidade() {
		return txtCidade;
	}

	public void setTxtCidade(MyTextbox txtCidade) {
		this.txtCidade = txtCidade;
	}

	public MyTextbox getTxtNumero() {
		return txtNumero;
	}

	public void setTxtNumero(MyTextbox txtNumero) {
		this.txtNumero = txtNumero;
	}

	

	public EnderecoApanhe getEnderecoApanhe() {
		return enderecoApanhe;
	}

	public void setEnderecoApanhe(EnderecoApanhe enderecoApanhe) {
		this.enderecoApanhe = enderecoApanhe;
	}

	public MyTextbox getTxtDeschotel() {
		return txtDeschotel;
	}

	public void setTxtDeschotel(MyTextbox txtDeschotel) {
		this.txtDeschotel = txtDeschotel;
	}

	public Radio getRdApanharEmCasa() {
		return rdApanharEmCasa;
	}

	public void setRdApanharEmCasa(Radio rdApanharEmCasa) {
		this.rdApanharEmCasa = rdApanharEmCasa;
	}

	public Radio getRdHotel() {
		return rdHotel;
	}

	public void setRdHotel(Radio rdHotel) {
		this.rdHotel = rdHotel;
	}

	public Radio getRdRegiaoMetropolitana() {
		return rdRegiaoMetropolitana;
	}

	public void setRdRegiaoMetropolitana(Radio rdRegiaoMetropolitana) {
		this.rdRegiaoMetropolitana = rdRegiaoMetropolitana;
	}

	public Radio getRdNenhum() {
		return rdNenhum;
	}

	public void setRdNenhum(Radio rdNenhum) {
		this.rdNenhum = rdNenhum;
	}

	public MyTextbox getTxtNumoperacion() {
		return txtNumoperacion;
	}

	public void setTxtNumoperacion(MyTextbox txtNumoperacion) {
		this.txtNumoperacion = txtNumoperacion;
	}

	public MyDatebox getDtDataPacote() {
		return dtDataPacote;
	}

	public void setDtDataPacote(MyDatebox dtDataPacote) {
		this.dtDataPacote = dtDataPacote;
	}

}
