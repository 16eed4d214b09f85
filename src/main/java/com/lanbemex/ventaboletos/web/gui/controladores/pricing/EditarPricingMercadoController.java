/*
 * Runs a ZK dialog that creates, edits or removes one market, an origin and destination stop pair,
 * of a pricing. doAfterCompose takes the record, the opener's market listbox, the connection list
 * and the route listbox from the execution arguments, then shows the stop names of a saved record.
 * The add handler resolves both stops, validates them, saves through PricingMercadoService and
 * mirrors the change in the opener's listbox before closing. The remove handler inactivates and
 * deletes the record. The listboxes are shared with the opening window, so changes made here
 * appear there at once.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingConexao;
import com.lanbemex.ventaboletos.entidad.PricingMercado;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PricingMercadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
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
import org.zkoss.zul.Combobox;

/**
 * Prototype scope gives each opened dialog its own instance, so the per-dialog fields below are
 * not shared between windows.
 */
@Controller("editarPricingMercadoController")
@Scope("prototype")
public class EditarPricingMercadoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private PricingMercadoService pricingMercadoService;

	@Autowired
	private ParadaService paradaService;

	private PricingMercado pricingMercado;
	private MyListbox pricingMercadoList;
	private Combobox cmbOrigen;
	private Combobox cmbDestino;
	private static Logger log = Logger.getLogger(EditarPricingMercadoController.class);
	private List<PricingConexao> lsPricingConexao;
	private MyListbox pricingRutaList;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// All four arguments come from the window that opened this dialog; lsPricingConexao may be
		// null or empty, which the add handler checks.
		pricingMercado = (PricingMercado) Executions.getCurrent().getArg().get("pricingMercado");
		pricingMercadoList = (MyListbox) Executions.getCurrent().getArg().get("pricingMercadoList");
		lsPricingConexao = (List) Executions.getCurrent().getArg().get("lsPricingConexao");
		pricingRutaList = (MyListbox) Executions.getCurrent().getArg().get("pricingRutaList");

		// cmbOrigen and cmbDestino are never assigned in this class, so they rely on the composer
		// wiring in super.doAfterCompose and are touched only after it.
		super.doAfterCompose(comp);
		
		// Only a record that already has an id is prefilled; a new record leaves both comboboxes
		// empty.
		if (pricingMercado.getPricingparadaId() != null) {
			
			Parada origem = pricingMercado.getOrigen();
			if (origem != null) {
				cmbOrigen.setText(origem.getDescparada());
			}
			

			Parada destino = pricingMercado.getDestino();
			if (destino != null) {
				cmbDestino.setText(destino.getDescparada());
			}
		}
	}


	/**
	 * Each stop is taken from the selected combobox item or, if nothing is selected, from the
	 * first result of paradaService.buscar on the uppercased text (typing "centro" searches
	 * "CENTRO"); no match leaves it null and a message is shown.
	 */
	public void onClick$btnAdicionarMercado(Event ev) throws Exception {
		cmbOrigen.getValue();
		cmbDestino.getValue();
		try {
			Parada origen = null;

			if (cmbOrigen.getSelectedItem() == null) {
				List<Parada> lsParadaOri = paradaService.buscar(cmbOrigen.getText().toUpperCase());

				if (!lsParadaOri.isEmpty()) {
					origen = lsParadaOri.get(0);
				}

			} else {
				origen = (Parada) cmbOrigen.getSelectedItem().getValue();
			}
			Parada destino = null;

			if (cmbDestino.getSelectedItem() == null) {
				List<Parada> lsParadaOri = paradaService.buscar(cmbDestino.getText().toUpperCase());

				if (!lsParadaOri.isEmpty()) {
					destino = lsParadaOri.get(0);
				}

			} else {
				destino = (Parada) cmbDestino.getSelectedItem().getValue();
			}
			// Failures in validation or saving land in the inner catch with a generic error, while
			// failures while resolving stops reach the outer catch with a combobox message.
			try {

				if (origen == null) {
					Messagebox.show(Labels.getLabel("MSG.Error.combobox.origen"),
							Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}

				if (destino == null) {
					Messagebox.show(Labels.getLabel("MSG.Error.combobox.destino"),
							Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}
				
				String TODAS = "TODAS";
				// True when either stop's description is exactly "TODAS".
				Boolean contemTodas = origen.getDescparada().equals(TODAS) || destino.getDescparada().equals(TODAS);
				
				// Blocks the save when there are no connections, the route list holds an entry
				// with route id -1 and either stop is "TODAS"; all three must hold.
				if(((lsPricingConexao == null || lsPricingConexao.isEmpty()) && verificarContemTodasRuta()) && contemTodas) {
					Messagebox.show(Labels.getLabel("editarPricingController.MSG.noRutaTodasYTrechosTodos"), 
							Labels.getLabel("editarPricingController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}


				// The duplicate check runs before the stops are assigned, and the record keeps the
				// new stops even when a later check returns early.
				Boolean existe = pricingMercadoService.obtenerPricingMercado(pricingMercado.getPricing(), origen,
						destino);
				pricingMercado.setOrigen(origen);
				pricingMercado.setDestino(destino);

				// When both stops have id -1 they are necessarily equal, so only the duplicate
				// check applies; otherwise equal stops are rejected first.
				if (origen.getParadaId().equals(-1) && destino.getParadaId().equals(-1)) {
					if (existe) {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					} else {
						// A non-null id means the record is stored already, so it is updated and
						// its row refreshed; otherwise it is inserted and appended as a new row.
						if (pricingMercado.getPricingparadaId() != null) {
							pricingMercadoService.actualizacion(pricingMercado);
							pricingMercadoList.updateItem(pricingMercado);
						} else {
							pricingMercadoService.suscribir(pricingMercado);
							pricingMercadoList.addItemNovo(pricingMercado);
						}

						closeWindow();
						return;

					}

				} else {
					if (origen.equals(destino)) {
						Messagebox.show(Labels.getLabel("editarPricingController.MSG.mercadoIguais"), 
								Labels.getLabel("editarPricingController.windowMercado.title"), 
								Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					} else {
						if (existe) {
							Messagebox.show(Labels.getLabel("editarPricingController.MSG.mercadoExiste"), 
									Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
							return;
						} else {
							if (pricingMercado.getPricingparadaId() != null) {
								pricingMercadoService.actualizacion(pricingMercado);
								pricingMercadoList.updateItem(pricingMercado);
							} else {
								pricingMercadoService.suscribir(pricingMercado);
								pricingMercadoList.addItemNovo(pricingMercado);
							}

							closeWindow();
							return;

						}

					}

				}

			} catch (Exception ex) {
				log.error("editarPricingController mercado:" + ex);
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.OK,
						Messagebox.ERROR);
				return;
			}

		} catch (Exception ex) {
			log.error("Combobox PARADA " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
					Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

	}

	/**
	 * Scans every row of the route listbox model and returns true at the first route whose id is
	 * -1; an empty model gives false.
	 */
	private boolean verificarContemTodasRuta() {
		Integer rutaIdTodas = -1;
		for(int i=0 ; i < pricingRutaList.getModel().getSize() ; i++) {
			PricingRuta princingRuta = (PricingRuta) pricingRutaList.getModel().getElementAt(i);
			if(princingRuta.getRuta().getRutaId() == rutaIdTodas) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Needs a row selected in the market listbox; otherwise only a selection prompt is shown.
	 */
	public void onClick$btnRemoverMercado(Event ev) {
		try {
			PricingMercado pMercado = (PricingMercado) pricingMercadoList.getSelected();
			if (pMercado != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaMercado"), 
						Labels.getLabel("editarPricingController.windowMercado.title"), 
						Messagebox.YES | Messagebox.NO,Messagebox.QUESTION);
				// Any answer other than YES leaves everything unchanged.
				if (resp != Messagebox.YES) {
					return;
				} else {
					// User, modification time and the inactive flag are set before the row is
					// removed and the service delete is called.
					pricingMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingMercado.setFecmodif(Calendar.getInstance().getTime());
					pricingMercado.setActivo(Pricing.INATIVO);
					pricingMercadoList.removeItem(pricingMercado);
					pricingMercadoService.borrar(pricingMercado);
					closeWindow();
				}
			} else {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);

			}

		} catch (Exception ex) {
			// Errors are only logged here; the user sees no message.
			log.error(ex);
		}
	}

	public PricingMercado getPricingMercado() {
		return pricingMercado;
	}

	public void setPricingMercado(PricingMercado pricingMercado) {
		this.pricingMercado = pricingMercado;
	}

	public MyListbox getPricingMercadoList() {
		return pricingMercadoList;
	}

	public void setPricingMercadoList(MyListbox pricingMercadoList) {
		this.pricingMercadoList = pricingMercadoList;
	}

	public PricingMercadoService getPricingMercadoService() {
		return pricingMercadoService;
	}

	/**
	 * Setters let the services be supplied directly as well as through field autowiring.
	 */
	public void setPricingMercadoService(PricingMercadoService pricingMercadoService) {
		this.pricingMercadoService = pricingMercadoService;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

}
