/*
 * Runs the edit window for one product configuration and the stops linked to it. The opening
 * window passes in the product, itself and the event-type list, and any stop links already saved
 * are loaded here. The add and remove buttons change only an in-memory working list; removed
 * entries stay in it, marked inactive. Save checks the event type and the validity dates, stores
 * the product, then inserts new active links and updates inactive saved ones. Delete removes every
 * link and then the product, and both save and delete refresh the opening window before closing
 * this one.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProductoParada;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.service.ConfiguracionProductoParadaService;
import com.lanbemex.ventaboletos.service.ConfiguracionProductoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionProductoParada;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each lookup a new instance, so the per-window fields below are not shared
 * between open windows.
 */
@Controller("editarConfiguracionProductosController")
@Scope("prototype")
public class EditarConfiguracionProductosController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ConfiguracionProductoService configuracionProductoService;

	@Autowired
	private ConfiguracionProductoParadaService configuracionProductoParadaService;

	private static Logger log = Logger
			.getLogger(EditarConfiguracionProductosController.class);

	/**
	 * Product being edited. A null id marks a new record: the delete button is hidden, and save
	 * inserts rather than updates.
	 */
	private ConfiguracionProducto configuracionProducto;

	/**
	 * Search window that opened this one; its refresh handler is called after a save or a delete.
	 */
	private BusquedaConfiguracionProductosController winCPC;

	private MyListbox lstPrincipal;

	private Combobox cmbTipoEventoExtra;

	private List<TipoEventoExtra> lsTipoEventoExtra;

	/**
	 * Working list that save and delete iterate. It holds the loaded links, links added here, and
	 * links removed here (kept with activo false so save can update them), while the listbox shows
	 * only active ones.
	 */
	private List<ConfiguracionProductoParada> configuracionProductoParadaLst;

	private TipoEventoExtra tipoEventoExtra;

	private MyTextboxDecimal txtPrecio;

	private MyListbox configuracionProductoParadaList;

	private Button btnApagar;

	private Datebox fecInicio;

	private Datebox fecFinal;

	private Combobox cmbParada;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// The argument map must hold configuracionProducto, and it must be non-null, or the id
		// check below throws.
		configuracionProducto = (ConfiguracionProducto) Executions
				.getCurrent().getArg().get("configuracionProducto");
		winCPC = (BusquedaConfiguracionProductosController) Executions
				.getCurrent().getArg().get("principal");
		lstPrincipal = (MyListbox) Executions.getCurrent().getArg()
				.get("configuracionProductoList");

		lsTipoEventoExtra = (List<TipoEventoExtra>) Executions.getCurrent()
				.getArg().get("lsTipoEventoExtra");

		// Starts empty so a new product can take stops; for a saved product it is replaced by the
		// loaded links.
		configuracionProductoParadaLst = new ArrayList<ConfiguracionProductoParada>();
		// The renderer is set before any setData call, so every row is drawn by it.
		configuracionProductoParadaList
				.setItemRenderer(new RenderConfiguracionProductoParada());

		// A product with no id has nothing stored to delete, so the delete button is hidden.
		if (configuracionProducto.getConfiguracionProductoId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			// carrega as paradas ja gravadas do produto
			configuracionProductoParadaLst = configuracionProductoParadaService
					.buscarPorId(configuracionProducto);
			configuracionProductoParadaList
					.setData(configuracionProductoParadaLst);
		}

	}

	/**
	 * Builds an active link for the selected stop, stamped with the current user and time, and
	 * appends it to the working list. It then refills the listbox with only the active entries.
	 * Picking the same stop twice adds two links.
	 */
	public void onClick$btnAdicionarProductoParada(Event ev)
			throws InterruptedException {

		try {

			// Empty combobox text means no stop was picked. If the typed text matches no item,
			// getSelectedItem is null, and the catch below turns the resulting exception into the
			// generic error message.
			if (!cmbParada.getValue().equals("")) {

				Parada parada = ((Parada) cmbParada.getSelectedItem().getValue());

				ConfiguracionProductoParada configuracionProductoParada = new ConfiguracionProductoParada();
				configuracionProductoParada
						.setConfiguracionProducto(configuracionProducto);
				configuracionProductoParada.setParadaId(parada);
				configuracionProductoParada.setActivo(Boolean.TRUE);
				configuracionProductoParada.setFecmodif(Calendar.getInstance()
						.getTime());
				configuracionProductoParada.setUsuarioId(UsuarioLogado
						.getUsuarioLogado().getUsuarioId());

				configuracionProductoParadaLst.add(configuracionProductoParada);

				configuracionProductoParadaList.setData(new ArrayList<ConfiguracionProductoParada>());

				List<ConfiguracionProductoParada> lsTemp = new ArrayList<ConfiguracionProductoParada>();

				// Filters out links removed earlier. For example, with [A active, B inactive, C
				// new and active] the listbox shows A and C.
				for (ConfiguracionProductoParada cpp : configuracionProductoParadaLst) {
					if (cpp.getActivo()) {
						lsTemp.add(cpp);
					}
				}

				configuracionProductoParadaList.setData(lsTemp);
				
			} else {
				Messagebox
						.show(Labels
								.getLabel("editarConfiguracionProductosController.MSG.selectItemParada"),
								Labels.getLabel("editarConfiguracionProductosController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			log.error("Erro adicionar cargo", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels
					.getLabel("editarConfiguracionProductosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Marks the selected link inactive, stamped with the user and time, and hides it from the
	 * listbox. The link stays in the working list so that save can write the change.
	 */
	public void onClick$btnRemoverProductoParada(Event ev)
			throws InterruptedException {
		try {

			ConfiguracionProductoParada cpp = (ConfiguracionProductoParada) configuracionProductoParadaList
					.getSelected();

			if (cpp != null) {

				// fica na lista como inativo para ser atualizado ao salvar
				configuracionProductoParadaLst.remove(cpp);

				cpp.setFecmodif(Calendar.getInstance().getTime());
				cpp.setActivo(Boolean.FALSE);
				cpp.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());
				// The row is refreshed with the new state and then taken out of view.
				configuracionProductoParadaList.updateItem(cpp);
				configuracionProductoParadaList.removeItem(cpp);
				// Removing and re-adding the same object leaves a single entry for it, now at the
				// end of the list.
				configuracionProductoParadaLst.add(cpp);

			} else {
				Messagebox
						.show(Labels
								.getLabel("editarConfiguracionProductosController.MSG.selectItem"),
								Labels.getLabel("editarConfiguracionProductosController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			log.error("Erro remover cargo: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels
					.getLabel("editarConfiguracionProductosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * A missing event type only shows a warning. Otherwise the dates are checked, the product is
	 * stored, and the links are processed before the parent list is refreshed and the window
	 * closes.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		Object objeto = cmbTipoEventoExtra.getValue();

		objeto = cmbParada.getValue();
		Date dataInicio = fecInicio.getValue();
		Date dataFin = fecFinal.getValue();

		// A null selection leads to the warning in the outer else branch.
		TipoEventoExtra tipoEventoExtra = (TipoEventoExtra) (cmbTipoEventoExtra
				.getSelectedItem() == null ? null : cmbTipoEventoExtra
						.getSelectedItem().getValue());

		if (tipoEventoExtra != null) {

			// The type is set on the in-memory product before the date check, so a rejected save
			// still leaves it changed on the object.
			configuracionProducto.setTipoeventoextra(tipoEventoExtra);

			// A missing date or a start after the end only shows a message and the save does not
			// go ahead.
			if (dataInicio == null || dataFin == null || dataInicio.after(dataFin)) {
				try {
					Messagebox
							.show(Labels
									.getLabel("editarConfiguracionProductosController.MSG.busquedaPeriodo"),
									Labels.getLabel("editarConfiguracionProductosController.window.title"),
									Messagebox.OK, Messagebox.INFORMATION);
				} catch (InterruptedException ex) {
					log.error(ex);
				}
				return;
			} else {

				// after() is strict, so equal dates pass. Start and end both on the 5th give one
				// day of validity; a start on the 10th with an end on the 5th is rejected above.
				configuracionProducto.setFecVigenciaInicial(dataInicio);
				configuracionProducto.setFecVigenciaFinal(dataFin);
			}

			configuracionProducto.setActivo(Boolean.TRUE);
			configuracionProducto.setFecmodif(Calendar.getInstance().getTime());

			configuracionProducto.setUsuarioId(UsuarioLogado
					.getUsuarioLogado().getUsuarioId());

			// novo registro
			if (configuracionProducto.getConfiguracionProductoId() == null) {

				// The product is stored before its stop links, which reference it.
				configuracionProductoService.suscribir(configuracionProducto);
			} else {
				configuracionProductoService.actualizacion(configuracionProducto);
			}

			if (configuracionProductoParadaLst != null || !configuracionProductoParadaLst
					.isEmpty()) {

				// A new active link is inserted, and a new inactive one (added then removed before
				// saving) is never stored. A saved inactive link is updated, and a saved active
				// link is left untouched.
				for (ConfiguracionProductoParada configuracionProductoParada : configuracionProductoParadaLst) {
					// novo registro
					if (configuracionProductoParada
							.getConfiguracionProductoParadaId() == null) {

						if (configuracionProductoParada.getActivo()) {
							
							// Points the link at the product object that was just stored.
							configuracionProductoParada.setConfiguracionProducto(configuracionProducto);
							
							configuracionProductoParadaService
									.suscribir(configuracionProductoParada);
						}
					} else {
						// registro ja existe
						if (!configuracionProductoParada.getActivo()) {
							// caso descartado
							configuracionProductoParadaService
									.actualizacion(configuracionProductoParada);
						}
					}
				}
			}

			Messagebox.show(Labels
					.getLabel("editarConfiguracionProductosController.MSG.suscribirOK"),
					Labels.getLabel("editarConfiguracionProductosController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			// Calls the opener's refresh handler directly with a new event, so its list shows the
			// saved product.
			winCPC.onClick$btnRefresh(new Event(""));

			closeWindow();

		} else {
			Messagebox
					.show(Labels
							.getLabel("editarConfiguracionProductosController.MSG.selectItemTipoEventoExtra"),
							Labels.getLabel("editarConfiguracionProductosController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
		}

	}

	/**
	 * After a yes in the confirmation, deletes every entry in the working list, including links
	 * added here but never saved and inactive ones, and then deletes the product.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {

			int resp = Messagebox
					.show(Labels
							.getLabel("editarConfiguracionCancelacionController.MSG.borrarPergunta"),
							Labels.getLabel("editarConfiguracionCancelacionController.window.title"),
							Messagebox.YES | Messagebox.NO,
							Messagebox.QUESTION);

			if (resp == Messagebox.YES) {

				if (configuracionProductoParadaLst != null || !configuracionProductoParadaLst
						.isEmpty()) {

					for (ConfiguracionProductoParada configuracionProductoParada : configuracionProductoParadaLst) {

						// Links are deleted before the product they reference.
						configuracionProductoParadaService
								.borrar(configuracionProductoParada);
					}
				}

				configuracionProductoService.borrar(configuracionProducto);

				Messagebox
						.show(Labels
								.getLabel("editarConfiguracionProductosController.MSG.borrarOK"),
								Labels.getLabel("editarConfiguracionProductosController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);

				winCPC.onClick$btnRefresh(new Event(""));
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels
					.getLabel("editarConfiguracionProductosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Replacing the product after compose changes which record save and delete act on.
	 */
	public ConfiguracionProducto getConfiguracionProducto() {
		return configuracionProducto;
	}

	public void setConfiguracionProducto(ConfiguracionProducto configuracionProducto) {
		this.configuracionProducto = configuracionProducto;
	}

	
	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Combobox getCmbParada() {
		return cmbParada;
	}

	public void setCmbParada(Combobox cmbParada) {
		this.cmbParada = cmbParada;
	}

	public Combobox getCmbTipoEventoExtra() {
		return cmbTipoEventoExtra;
	}

	public void setCmbTipoEventoExtra(Combobox cmbTipoEventoExtra) {
		this.cmbTipoEventoExtra = cmbTipoEventoExtra;
	}

	public MyTextboxDecimal getTxtPrecio() {
		return txtPrecio;
	}

	public void setTxtPrecio(MyTextboxDecimal txtPrecio) {
		this.txtPrecio = txtPrecio;
	}

	public List<TipoEventoExtra> getLsTipoEventoExtra() {
		return lsTipoEventoExtra;
	}

	public void setLsTipoEventoExtra(List<TipoEventoExtra> lsTipoEventoExtra) {
		this.lsTipoEventoExtra = lsTipoEventoExtra;
	}

	public TipoEventoExtra getTipoEventoExtra() {
		return tipoEventoExtra;
	}

	public void setTipoEventoExtra(TipoEventoExtra tipoEventoExtra) {
		this.tipoEventoExtra = tipoEventoExtra;
	}

	/**
	 * Replacing this list changes what save and delete iterate, and the listbox is not refilled.
	 */
	public List<ConfiguracionProductoParada> getConfiguracionProductoParadaLst() {
		return configuracionProductoParadaLst;
	}

	public void setConfiguracionProductoParadaLst(
			List<ConfiguracionProductoParada> configuracionProductoParadaLst) {
		this.configuracionProductoParadaLst = configuracionProductoParadaLst;
	}

	public MyListbox getConfiguracionProductoParadaList() {
		return configuracionProductoParadaList;
	}

	public void setConfiguracionProductoParadaList(
			MyListbox configuracionProductoParadaList) {
		this.configuracionProductoParadaList = configuracionProductoParadaList;
	}

}
