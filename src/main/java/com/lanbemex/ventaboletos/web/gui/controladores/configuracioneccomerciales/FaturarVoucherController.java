/*
 * Runs a window that bills a list of vouchers passed in through the "listaVoucher" execution
 * argument. doAfterCompose loads that list into the listbox, and a double-click opens a modal edit
 * window for the selected voucher. The bill button, and the save button that delegates to it, ask
 * a yes/no question chosen by which of txtFatura and datCorte are filled. On yes, the whole list,
 * the number and the date go to VoucherService.faturar, then a success message shows and the
 * window closes. Any exception is logged and shown as a generic error.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderFaturarVoucher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Paging;

@Controller("faturarVoucherController")
@Scope("prototype")
public class FaturarVoucherController extends MyGenericForwardComposer {
	private static Logger log = LogManager.getLogger(FaturarVoucherController.class);
	private static final long serialVersionUID = 5214942034025004656L;
	
	/**
	 * Label key used as the title of every message box in this window.
	 */
	private final static String TITULO = "faturarVoucherController.window.title";

	@Autowired
	private VoucherService voucherService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private TransportadoraService transportadoraService;
	@Autowired
	private GrupoContratoService grupoService;
	
	private MyListbox voucherList;
	private Paging pagingFaturar;
	/**
	 * Both inputs may be left empty: which of them are null selects the confirmation text in
	 * validaCampos, and their values reach faturar unchanged, nulls included.
	 */
	private Longbox txtFatura;
	private Datebox datCorte;
	private Button btnFaturar;
	private Button btnFaturarFim;

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Whoever opens this window must put the voucher list in the argument map under
		// "listaVoucher".
		List<Voucher> listaVoucher = (List<Voucher>) Executions.getCurrent().getArg().get("listaVoucher");
		voucherList.setData(listaVoucher);
		voucherList.setItemRenderer(new RenderFaturarVoucher());
		voucherList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				// A null selection is passed straight through, and verVoucher ignores it.
				final Voucher voucher = (Voucher) voucherList.getSelected();
				verVoucher(voucher);
			}
		});
	}
	
	private void verVoucher(Voucher voucher) {
		if (voucher == null) {
			return;
		}
		// The edit window gets both the voucher and this same listbox instance, whose list data is
		// what executaFaturamento later bills.
		Map args = new HashMap();
		args.put("voucher", voucher);
		args.put("voucherList", voucherList);
		openWindow("/gui/configuraciones_comerciales/negcorporativos/editarVoucher.zul", Labels.getLabel("editarVoucherController.window.title"), args, MODAL);
	}

	/**
	 * Save and bill share one path, so both ask for confirmation before billing.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		onClick$btnFaturar(ev);
	}
	
	public void onClick$btnFaturar(Event ev) throws InterruptedException {
		// Anything thrown by the dialogs or by faturar ends up here: only the message is logged,
		// the user sees MSG.Error, and the window stays open because closeWindow is never reached.
		try{
			if(validaCampos()) {
				executaFaturamento();		
			}
		} catch (Exception ex) {
			log.error(ex.getMessage());
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel(TITULO), 
					Messagebox.OK, 
					Messagebox.ERROR);
		}
	}
	
	private void executaFaturamento() {
		// Billing runs before the success message, so if it fails both the message and closeWindow
		// are skipped; getListData sends the listbox's full data, not the selected row.
		voucherService.faturar(voucherList.getListData(), txtFatura.getValue(), datCorte.getValue());
		try {
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
		} catch (InterruptedException e) {
			// An interrupted message box is only logged, and the window still closes because
			// billing has already happened.
			log.error(e);
		}
		closeWindow();
	}
	
	/**
	 * There are four cases, each a yes/no question, and only YES returns true; for example, a
	 * number of 123 with no date takes the second branch (faturaDefault), and answering NO returns
	 * false, so nothing is billed.
	 */
	private boolean validaCampos() throws InterruptedException {
		if (txtFatura.getValue() != null && datCorte.getValue() != null) {
			int resp = Messagebox.show(Labels.getLabel("faturarVoucherController.MSG.faturaCorteDefault"),
					Labels.getLabel(TITULO),
					Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			return resp == Messagebox.YES;
		} else if (txtFatura.getValue() != null) {
			int resp = Messagebox.show(Labels.getLabel("faturarVoucherController.MSG.faturaDefault"),
					Labels.getLabel(TITULO),
					Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			return resp == Messagebox.YES;
		} else if (datCorte.getValue() != null) {
			int resp = Messagebox.show(Labels.getLabel("faturarVoucherController.MSG.corteDefault"),
					Labels.getLabel(TITULO),
					Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			return resp == Messagebox.YES;
		} else {
			int resp = Messagebox.show(Labels.getLabel("faturarVoucherController.MSG.faturaCorteVazio"),
					Labels.getLabel(TITULO),
					Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			return resp == Messagebox.YES;
		}
	}

	
	/* SETTERS/GETTERS */
	
	public VoucherService getVoucherService() {
		return voucherService;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public TransportadoraService getTransportadoraService() {
		return transportadoraService;
	}

	public GrupoContratoService getGrupoService() {
		return grupoService;
	}

	public MyListbox getVoucherList() {
		return voucherList;
	}

	public Paging getPagingFaturar() {
		return pagingFaturar;
	}

	public Longbox getTxtFatura() {
		return txtFatura;
	}

	public Datebox getDatCorte() {
		return datCorte;
	}

	public Button getBtnFaturar() {
		return btnFaturar;
	}

	public Button getBtnFaturarFim() {
		return btnFaturarFim;
	}

	/**
	 * executaFaturamento reads voucherService when the button is clicked, so a service set here
	 * before that click is the one that bills.
	 */
	public void setVoucherService(VoucherService voucherService) {
		this.voucherService = voucherService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public void setTransportadoraService(TransportadoraService transportadoraService) {
		this.transportadoraService = transportadoraService;
	}

	public void setGrupoService(GrupoContratoService grupoService) {
		this.grupoService = grupoService;
	}

	public void setVoucherList(MyListbox voucherList) {
		this.voucherList = voucherList;
	}

	public void setPagingFaturar(Paging pagingFaturar) {
		this.pagingFaturar = pagingFaturar;
	}

	public void setTxtFatura(Longbox txtFatura) {
		this.txtFatura = txtFatura;
	}

	public void setDatCorte(Datebox datCorte) {
		this.datCorte = datCorte;
	}

	public void setBtnFaturar(Button btnFaturar) {
		this.btnFaturar = btnFaturar;
	}

	public void setBtnFaturarFim(Button btnFaturarFim) {
		this.btnFaturarFim = btnFaturarFim;
	}

}
