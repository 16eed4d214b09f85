/*
 * Backs the edit window for a MercadoCompetido record, which combines a service class, an origin
 * stop and a destination stop. doAfterCompose loads the service-class list without the class of id
 * -1. It uses a passed-in new record as given, or reloads an existing one by id, and prefills the
 * stop combos. btnSalvar stamps the audit fields and rejects equal origin and destination. New
 * records pass a duplicate check before suscribir; existing ones go through actualizacion.
 * btnApagar deletes after a YES/NO confirmation. Each successful write updates the caller's list
 * and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.MercadoCompetido;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

@SuppressWarnings("serial")
@Controller("editarMercadoCompetidoController")
@Scope("prototype")
public class EditarMercadoCompetidoController extends MyGenericForwardComposer {
	
	@Autowired
	private MercadoCompetidoService mercadoCompetidoService;
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	/**
	 * Service classes offered in cmbClaseServicio; the class with id -1 is taken out in
	 * doAfterCompose.
	 */
	private List<ClaseServicio> lsClaseServicio;

	/**
	 * The record being edited: the passed object when new, or the copy fetched by id when
	 * existing.
	 */
	private MercadoCompetido mercadoCompetido;
	
	private MyListbox  mercadoCompetidoList;
	private Button btnApagar;
	private Combobox cmbClaseServicio;
	private MyComboboxParada cmbOrigem;
	private MyComboboxParada cmbDestino;

	private static Logger log= Logger.getLogger(EditarMercadoCompetidoController.class);

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public MercadoCompetido getMercadoCompetido() {
		return mercadoCompetido;
	}

	public void setMercadoCompetido(MercadoCompetido mercadoCompetido) {
		this.mercadoCompetido = mercadoCompetido;
	}

	public MyComboboxParada getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(MyComboboxParada cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public MyComboboxParada getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(MyComboboxParada cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		MercadoCompetido mercadoCompetidoS = (MercadoCompetido) Executions.getCurrent().getArg().get("mercadoCompetido");
		// Registro existente: recarregar pelo servico
		mercadoCompetido = (mercadoCompetidoS.getMercadocompetidoId()==null)? mercadoCompetidoS : mercadoCompetidoService.obtenerID(mercadoCompetidoS.getMercadocompetidoId());
		mercadoCompetidoList= (MyListbox) Executions.getCurrent().getArg().get("mercadoCompetidoList");	
		lsClaseServicio = claseServicioService.obtenerTodos();
		// Retirar a clase de servicio de id -1 da lista
		Short menosUm = (short) -1;
		// The id is built as a short -1 and widened to the int -1. remove relies on ClaseServicio
		// equality with the list element, and if the service returns null nothing is removed.
		ClaseServicio cs = claseServicioService.obtenerID(menosUm.intValue());
		if (cs != null) {
			lsClaseServicio.remove(cs);
		}
		
		// New record: delete is hidden. Existing: each combo gets the stored Parada as its initial
		// value and its descparada as its text, while a null stop leaves that combo untouched.
		if (mercadoCompetido.getMercadocompetidoId()==null) {
			btnApagar.setVisible(false);
		} else {
			Parada origem = mercadoCompetido.getOrigem();
			if(origem != null) {
				cmbOrigem.setInitialValue(origem);
				cmbOrigem.setText(origem.getDescparada());
			}
			Parada destino = mercadoCompetido.getDestino();
			if(destino != null) {
				cmbDestino.setInitialValue(destino);
				cmbDestino.setText(destino.getDescparada());
			}
		}
		
		// Focus starts on the service-class combo in both modes.
		cmbClaseServicio.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		// The return values are discarded; only the selected items read below are used.
		cmbClaseServicio.getValue();
		cmbOrigem.getValue(true);
		cmbDestino.getValue(true);
		
		mercadoCompetido.setFecmodif(Calendar.getInstance().getTime());
		mercadoCompetido.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		mercadoCompetido.setActivo(true);
		// A combo with nothing selected yields null here rather than an exception.
		Comboitem cbiClaseServicio=cmbClaseServicio.getSelectedItem();
		ClaseServicio claseServicio = null;
		if(cbiClaseServicio!=null) {
			claseServicio = (ClaseServicio)cbiClaseServicio.getValue();
		}
		
		Parada origem = cmbOrigem.getSelectedItem() == null?null:(Parada) cmbOrigem.getSelectedItem().getValue();
		Parada destino = cmbDestino.getSelectedItem() == null?null:(Parada) cmbDestino.getSelectedItem().getValue();
		try {
			// Stops are compared by paradaId, so two Parada objects for the same stop count as
			// equal; both with id 12, for example, trigger the Origem.Igual.Destino warning.
			if (!origem.getParadaId().equals(destino.getParadaId())) {
				if (mercadoCompetido.getMercadocompetidoId()==null) {
					//Verificar se ja existe
					boolean existeMercadoCompetido = mercadoCompetidoService.existe(claseServicio,
							origem, destino);
					if (!existeMercadoCompetido) {
						mercadoCompetidoService.suscribir(mercadoCompetido);
						mercadoCompetidoList.addItem(mercadoCompetido);
						Messagebox.show(Labels.getLabel("editarMercadoCompetidoController.btnFechar.MSG.SuscbrirOK"),
								Labels.getLabel("editarMercadoCompetidoController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-information");
						closeWindow();
					} else {
						// A duplicate leaves the window open with a warning and saves nothing.
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarMercadoCompetidoController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-exclamation");
						
					}
				} else {
					// An existing record goes through actualizacion instead of suscribir, and then
					// its list row is refreshed.
					mercadoCompetidoService.actualizacion(mercadoCompetido);
					mercadoCompetidoList.updateItem(mercadoCompetido);
					Messagebox.show(Labels.getLabel("editarMercadoCompetidoController.btnFechar.MSG.SuscbrirOK"),
							Labels.getLabel("editarMercadoCompetidoController.window.title"), Messagebox.OK,
									"z-msgbox z-msgbox-information");
					closeWindow();
				}
			} else {
				Messagebox.show(Labels.getLabel("MSG.Origem.Igual.Destino"),
				Labels.getLabel("editarMercadoCompetidoController.window.title"), Messagebox.OK,
				"z-msgbox z-msgbox-exclamation");
			}
		} catch (Exception ex) {
			log.error(ex);
			
		}
	}

	public void onClick$btnApagar(Event ev) {
		// As in save, the audit fields are stamped before the confirmation, so they change even if
		// the user answers No.
		mercadoCompetido.setFecmodif(Calendar.getInstance().getTime());
		mercadoCompetido.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		mercadoCompetido.setActivo(true);
		try {
			int opcao = Messagebox
					.show(Labels.getLabel("editarMercadoCompetidoController.btnFechar.MSG.Deseja.Borrar"),
							Labels.getLabel("editarMercadoCompetidoController.window.title"),
									Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			// Only YES deletes the record, removes its row from the caller's list and closes the
			// window; any failure is only logged.
			if (opcao == Messagebox.YES) {
				mercadoCompetidoService.borrar(mercadoCompetido);
				mercadoCompetidoList.removeItem(mercadoCompetido);
				Messagebox.show(Labels.getLabel("editarMercadoCompetidoController.btnFechar.MSG.BorrarOK"),
						Labels.getLabel("editarMercadoCompetidoController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}
}
