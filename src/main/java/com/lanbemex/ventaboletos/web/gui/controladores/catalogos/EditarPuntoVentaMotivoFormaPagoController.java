/*
 * A dialog records a reason each time a payment form is added to or removed from a sales point,
 * and saves that change. doAfterCompose takes everything it works on from the arguments of the
 * window that opened it: the sales point, the caller's payment-form listbox and history listbox,
 * the payment detail, the inclusao flag and an optional company id. On save, onClick$btnSalvar
 * builds one history record and applies the add or removal to the caller's listbox. It then copies
 * that listbox's data onto the sales point and updates the sales point through the service.
 * Finally it reloads the stored history into the caller's history listbox and closes the dialog.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.HistoricoFormaPagoPuntoVentaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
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

@Controller("editarPuntoVentaMotivoFormaPagoController")
@Scope("prototype")
public class EditarPuntoVentaMotivoFormaPagoController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private HistoricoFormaPagoPuntoVentaService historicoFormaPagoPuntoVentaService;

	private PuntoVenta puntoVenta;
	private Integer empresaId;
	
	private Button btnApagar;
	private MyTextbox txtMotivo;
	
	private static Logger log = Logger.getLogger(EditarPuntoVentaMotivoFormaPagoController.class);
	
	private MyListbox formaPagoList;
	private MyListbox ptovtaHistoricoFormaPagoList;

	
	private FormaPagoDet formaPagoDet;
	private Boolean inclusao;
	
	
	@Autowired
	private PuntoVentaService puntoVentaService;

	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public MyTextbox getTxtMotivo() {
		return txtMotivo;
	}

	public void setTxtMotivo(MyTextbox txtMotivo) {
		this.txtMotivo = txtMotivo;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		super.doAfterCompose(comp);
		
		// Each argument is cast directly, so an argument of another type fails here with a
		// ClassCastException; a missing puntoVenta fails with a NullPointerException at the next
		// use of it.
		this.puntoVenta = (PuntoVenta)Executions.getCurrent().getArg().get("puntoVenta");
		
	    this.formaPagoList = (MyListbox)Executions.getCurrent().getArg().get("formaPagoList");
		this.formaPagoDet = (FormaPagoDet)Executions.getCurrent().getArg().get("formaPagoDet");
		inclusao = (Boolean)Executions.getCurrent().getArg().get("inclusao");
		// Starts an empty history list, so the update sends only the records added by this dialog;
		// after a successful save the list is replaced by the stored history.
		this.puntoVenta.setHistoricoFormaPagoPuntoVentaList(new ArrayList<HistoricoFormaPagoPuntoVenta>());
		this.ptovtaHistoricoFormaPagoList = 
				(MyListbox)Executions.getCurrent().getArg().get("ptovtaHistoricoFormaPagoList");
		
		// May be null; the save then takes the company from the payment detail instead.
		this.empresaId = (Integer)Executions.getCurrent().getArg().get("empresaId");
		
		this.txtMotivo.focus();	
		
		
	}
	
	
	
	/**
	 * The order matters: the record is built, the listbox is changed, its data goes onto the sales
	 * point, the sales point is saved, and then the stored history is reloaded.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// Set in whichever inclusion branch runs, before it is stored on the sales point.
		List<FormaPagoDet> lsFormaPagoDet = null;
		
		// validates the textbox constraint
		txtMotivo.getValue();
		
		
		// A sales point that has no id yet cannot get a history entry, so the dialog only informs
		// the user and closes without touching either listbox.
		if(this.puntoVenta.getPuntoventaId() == null){
			Messagebox.show(Labels.getLabel("editarPuntoVentaMotivoFormaPagoController.MSG.puntoVentaNaoCadastrado"),
					Labels.getLabel("editarPuntoVentaMotivoFormaPagoController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");	
			closeWindow();
			return;
		}
		
		
		try {
			
			HistoricoFormaPagoPuntoVenta historicoFormaPagoPuntoVenta = new HistoricoFormaPagoPuntoVenta();
			
			
			historicoFormaPagoPuntoVenta.setMotivo(txtMotivo.getValue());  
			historicoFormaPagoPuntoVenta.setPuntoVenta(puntoVenta);
			// A payment detail without a payment form throws here; the catch below handles it and
			// the dialog stays open.
			historicoFormaPagoPuntoVenta.setFormaPagoId(formaPagoDet.getFormaPago().getFormapagoId().intValue());
			historicoFormaPagoPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			historicoFormaPagoPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			historicoFormaPagoPuntoVenta.setActivo(Boolean.TRUE);
			historicoFormaPagoPuntoVenta.setFecAlteracao(Calendar.getInstance().getTime());
			// The company id passed by the caller wins. For example, with empresaId 3 passed and a
			// detail company of 7, the record gets 3; with no empresaId passed, it gets 7.
			historicoFormaPagoPuntoVenta.setEmpresaId(empresaId != null ? empresaId : formaPagoDet.getEmpresa().getEmpresaId());  
			this.puntoVenta.getHistoricoFormaPagoPuntoVentaList().add(historicoFormaPagoPuntoVenta);
			
			// BooleanUtils.toBoolean treats null as false, so a missing inclusao argument is
			// handled as a removal.
			if(BooleanUtils.toBoolean(inclusao)){
				historicoFormaPagoPuntoVenta.setIndInclusao(Boolean.TRUE);
				formaPagoList.addItemNovo(formaPagoDet);
				lsFormaPagoDet = formaPagoList.getListData();
			}else{
				historicoFormaPagoPuntoVenta.setIndInclusao(Boolean.FALSE);
				formaPagoList.removeItem(formaPagoDet);
				lsFormaPagoDet = formaPagoList.getListData(); 
			}
			
			// The on-screen list becomes the sales point's full set of payment details, so the
			// update stores exactly what the listbox now shows.
			this.puntoVenta.setLsFormaPagoDet(lsFormaPagoDet);
			
			
			
			// The listbox has already changed before this call, so if the update throws, the
			// listbox still shows the changed set while the error message appears.
			puntoVentaService.actualizacion(puntoVenta);
			
			
			// Reading the history back from the service gives the caller's history listbox the
			// stored rows rather than only the record built here.
			this.puntoVenta.setHistoricoFormaPagoPuntoVentaList(
					historicoFormaPagoPuntoVentaService.obtenerTodosPorPuntoVenta(puntoVenta));
			
			this.ptovtaHistoricoFormaPagoList.setData(this.puntoVenta.getHistoricoFormaPagoPuntoVentaList());
			
			
			Messagebox.show(Labels.getLabel("editarPuntoVentaMotivoFormaPagoController.MSG.suscribirOK"), 
					Labels.getLabel("editarPuntoVentaMotivoFormaPagoController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();
			
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("editarPuntoVentaMotivoFormaPagoController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}
		
    }
	
	
}
