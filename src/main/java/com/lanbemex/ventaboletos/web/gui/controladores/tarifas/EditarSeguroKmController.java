/*
 * Drives a ZK dialog that builds the list of insurance values by kilometre limit for one granting
 * body. doAfterCompose reads the EXIBE_TPP custom flag, and that flag selects one of two layouts,
 * each with its own listbox and km input. When opened with a stored body, it preloads that body's
 * rows and locks the body combobox. Add appends an unsaved row to the shared list lsSeguroKm after
 * a duplicate check. Save persists only the rows that have no id yet. Remove deactivates the
 * selected row and persists the change at once. Both listboxes show the same lsSeguroKm instance.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroKm;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.SeguroKmService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSeguroKm;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSeguroSemTpp;

import java.util.ArrayList;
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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Row;

/**
 * Classe utilizada no ambiente grafico para gerenciar associacoes de Seguro
 * a Km 
 *
 */
@Controller("editarSeguroKmController")
@Scope(value = "prototype")
public class EditarSeguroKmController extends MyGenericForwardComposer {


	@Autowired
	private SeguroKmService seguroKmService;
 
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	/**
	 * Granting body passed in by the caller, or null when the dialog starts without one.
	 */
	private OrgaoConcedente orgao;

	/**
	 * Working list shared by both listboxes; it holds stored rows and the new rows added in
	 * memory.
	 */
	private List<SeguroKm> lsSeguroKm;

	private List<OrgaoConcedente> lsOrgaoConcedente;

	private MyListbox seguroKmList;
	private MyListbox seguroKmListTpm;

	private MyComboboxEstandar cmbOrgao;

	private Button btnApagar;

	private Button btnAdicionarSeguroKm;
	
	private Intbox txtKm;
	
	private Intbox txtKmSemTpp;
	
	private MyTextboxDecimal txtValor;
	
	private static Logger log = Logger
			.getLogger(EditarSeguroKmController.class);
	
	private Combobox cmbTipoSeguro;
	
	private List<TipoSeguro> lsTipoSeguro = new ArrayList<>();
	
	/**
	 * Value of the EXIBE_TPP custom flag; it decides which listbox, km input and rows are visible.
	 */
	private Boolean exibeTpp;
	
	private Row rowExibeTpp;
	
	private Row columTpp;
	
	private Row columSemTpp;


	public SeguroKmService getSeguroKmService() {
		return seguroKmService;
	}

	public void setSeguroKmService(SeguroKmService seguroKmService) {
		this.seguroKmService = seguroKmService;
	}
	
	public MyListbox getSeguroKmListTpm() {
		return seguroKmListTpm;
	}

	public void setSeguroKmListTpm(MyListbox seguroKmListTpm) {
		this.seguroKmListTpm = seguroKmListTpm;
	}

	public Intbox getTxtKm() {
		return txtKm;
	}

	public void setTxtKm(Intbox txtKm) {
		this.txtKm = txtKm;
	}

	public MyTextboxDecimal getTxtValor() {
		return txtValor;
	}

	public void setTxtValor(MyTextboxDecimal txtValor) {
		this.txtValor = txtValor;
	}
	
	public Row getRowExibeTpp() {
		return rowExibeTpp;
	}

	public void setRowExibeTpp(Row rowExibeTpp) {
		this.rowExibeTpp = rowExibeTpp;
	}

	public Combobox getCmbTipoSeguro() {
		return cmbTipoSeguro;
	}

	public void setCmbTipoSeguro(Combobox cmbTipoSeguro) {
		this.cmbTipoSeguro = cmbTipoSeguro;
	}

	public List<TipoSeguro> getLsTipoSeguro() {
		return lsTipoSeguro;
	}

	public void setLsTipoSeguro(List<TipoSeguro> lsTipoSeguro) {
		this.lsTipoSeguro = lsTipoSeguro;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Button getBtnAdicionarSeguroKm() {
		return btnAdicionarSeguroKm;
	}

	public void setBtnAdicionarSeguroKm(Button btnAdicionarSeguroKm) {
		this.btnAdicionarSeguroKm = btnAdicionarSeguroKm;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public List<SeguroKm> getLsSeguroKm() {
		return lsSeguroKm;
	}

	public void setLsSeguroKm(List<SeguroKm> lsSeguroKm) {
		this.lsSeguroKm = lsSeguroKm;
	}

	public MyListbox getSeguroKmList() {
		return seguroKmList;
	}

	public void setSeguroKmList(MyListbox seguroKmList) {
		this.seguroKmList = seguroKmList;
	}
	
	public OrgaoConcedente getOrgao() {
		return orgao;
	}

	public void setOrgao(OrgaoConcedente orgao) {
		this.orgao = orgao;
	}



	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Read before composition because the layout switch at the end of this method depends on
		// it.
		exibeTpp = ApplicationProperties.getInstance().
				   isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao());
		
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();

		super.doAfterCompose(comp);
		
		// The list starts empty at construction, and prototype scope gives each window its own
		// controller, so these two entries are added once per window.
		lsTipoSeguro.add(TipoSeguro.SEGURO);
		lsTipoSeguro.add(TipoSeguro.TPP);

		orgao = (OrgaoConcedente) Executions.getCurrent().getArg().get("orgao");

		// Each listbox gets its own renderer, but both are later given the same list.
		seguroKmList.setItemRenderer(new RenderSeguroKm());
		seguroKmListTpm.setItemRenderer(new RenderSeguroSemTpp());
		// Starts as an empty list so the isEmpty checks in save and add work when no stored body
		// was passed.
		lsSeguroKm = new ArrayList<SeguroKm>();

		// Only a body that has already been stored (non-null id) is preloaded. The combobox is
		// then disabled and shows that body's description, so the body cannot be changed.
		if (orgao != null && orgao.getOrgaoConcedenteId() != null){
			lsSeguroKm = seguroKmService.buscarPorOrgao(orgao);
			
			seguroKmList.setData(lsSeguroKm);
			seguroKmListTpm.setData(lsSeguroKm);

			this.cmbOrgao.setDisabled(Boolean.TRUE);
			this.cmbOrgao.setValue(orgao.getDescOrgao());
		}
		
		// Flag off: the plain layout with seguroKmList and txtKm. Flag on: seguroKmListTpm and
		// txtKmSemTpp, plus the insurance-type row. Which km input is visible later drives the
		// duplicate check and limparInput.
		if(!exibeTpp){
			seguroKmList.setVisible(true);
			seguroKmListTpm.setVisible(false);
			rowExibeTpp.setVisible(false);
			columTpp.setVisible(true);
			columSemTpp.setVisible(false);
			txtKm.setVisible(true);
			txtKmSemTpp.setVisible(false);
		}else{
			seguroKmList.setVisible(false);
			seguroKmListTpm.setVisible(true);
			rowExibeTpp.setVisible(true);
			columTpp.setVisible(false);
			columSemTpp.setVisible(true);
			txtKm.setVisible(false);
			txtKmSemTpp.setVisible(true);
		}
	}

	/**
	 * Evento que ira salvar o seguro.
	 * 
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {

			// With nothing added or loaded, a warning is shown and nothing is saved.
			if (lsSeguroKm.isEmpty()) {
				Messagebox
						.show(Labels
								.getLabel("editarSeguroKmController.MSG.necessaitaInfromar.value"),
								Labels.getLabel("editarSeguroKmController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			
			// Rows with an id are already stored, and removals were persisted at once, so only new
			// rows are inserted here.
			for (SeguroKm km : lsSeguroKm) {
				if (km.getSegurokmId() == null) {
					seguroKmService.suscribir(km);
				}
			}

			Messagebox.show(Labels.getLabel("editarSeguroKmController.MSG.suscribirOK"),
					Labels.getLabel("editarSeguroKmController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

			this.closeWindow();
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarSeguroKmController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Evento para inserir um seguro na tabela
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnAdicionarSeguroKm(Event ev) throws InterruptedException {

		// When nothing has been loaded yet, the existing rows of the chosen org are fetched first
		// so the duplicate check also covers stored rows. Nothing is added if no org is selected.
		if(this.lsSeguroKm.isEmpty()) {
			if (cmbOrgao.getSelectedItem() == null) {
				return;
			}
			lsSeguroKm = seguroKmService.buscarPorOrgao((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue());
			seguroKmList.setData(lsSeguroKm);
			seguroKmListTpm.setData(lsSeguroKm);
		}
		
		// In the plain layout a row is a duplicate when its km limit and type SEGURO match. In the
		// other layout it must match the km limit and the chosen type label, or SEGURO when no
		// type is chosen. For example, with a stored row of 100 km and type SEGURO, entering 100
		// with TPP chosen is accepted, while 100 with SEGURO chosen is rejected.
		boolean existe = false;
		for (SeguroKm km : lsSeguroKm) {
			if (txtKm.isVisible() && km.getKmate().equals(txtKm.getValue()) && km.getTipoSeguro().equals(TipoSeguro.SEGURO.toString())) {
				existe = true;
			}
			
			if (txtKmSemTpp.isVisible() && km.getKmate().equals(txtKmSemTpp.getValue()) && km.getTipoSeguro().equals(cmbTipoSeguro.getSelectedItem() != null ? cmbTipoSeguro.getSelectedItem().getLabel() : TipoSeguro.SEGURO.toString())) {
				existe = true;
			}
		}

		if(existe){
			Messagebox
			.show(Labels.getLabel("editarSeguroKmController.MSG.existe"),
					Labels.getLabel("editarSeguroKmController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);	
			
			// The inputs are cleared even when the entry is rejected.
			limparInput();
			return;
		}else{
			SeguroKm km = new SeguroKm();
			// The new row takes the body currently selected in the combobox.
			km.setOrgaoconcedente((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue());
			// With no type selected, the type defaults to the SEGURO string.
			km.setTipoSeguro(cmbTipoSeguro.getSelectedItem() != null ? cmbTipoSeguro.getSelectedItem().getLabel() : TipoSeguro.SEGURO.toString());
			
			// The km limit is read from whichever input the flag made visible.
			if(!exibeTpp) {
				km.setKmate(txtKm.getValue());
			}else {
				km.setKmate(txtKmSemTpp.getValue());
			}
			km.setValortaxa(txtValor.getValueDecimal());
			km.setActivo(true);
			// The modification date and user are stamped when the row is added, not when it is
			// saved.
			km.setFecmodif(Calendar.getInstance().getTime());
			km.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			
			// Kept in memory only; it is stored when Save is pressed.
			lsSeguroKm.add(km);

			seguroKmList.setData(lsSeguroKm);
			seguroKmListTpm.setData(lsSeguroKm);

			// Locked after the first added row so that every row in the list belongs to the same
			// body.
			cmbOrgao.setDisabled(Boolean.TRUE);
		}
		
		limparInput();
	}
	
    /**
     * Limpa campos
     */
	private void limparInput() {
		// The constraint is dropped before clearing so that the empty text does not trip the
		// no-empty rule, then restored so the next entry is validated.
		if (txtKm.isVisible()) {
			txtKm.setConstraint("");
			txtKm.setText("");
			txtKm.setConstraint("no empty, no zero, no negative");
		}
		
		if (txtKmSemTpp.isVisible()) {
			txtKmSemTpp.setConstraint("");
			txtKmSemTpp.setText("");
			txtKmSemTpp.setConstraint("no empty, no zero, no negative");
		}
		
		// The value input is cleared in both layouts.
		txtValor.setConstraint("");
		txtValor.setText("");
		txtValor.setConstraint("no empty, no zero, no negative");

	}
	
	/**
	 * Evento para remover o seguro selecionado da tabela
	 * @param ev
	 */
	public void onClick$btnRemoverSeguroKm(Event ev) {
		// Each listbox's selection is handled separately. A selected row is marked inactive,
		// stamped with the user and time, stored at once through actualizacion, and then dropped
		// from the shared list.
		SeguroKm cd = (SeguroKm) seguroKmList.getSelected();
		
		if(cd!=null){
			cd.setActivo(Boolean.FALSE);
			cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cd.setFecmodif(Calendar.getInstance().getTime());
			
			seguroKmService.actualizacion(cd);
			
			lsSeguroKm.remove(cd);
			
			// Only the listbox the row came from is given the list again.
			seguroKmList.setData(lsSeguroKm);
		}
		
		// The TPP listbox's selection gets the same steps as above.
		cd = (SeguroKm) seguroKmListTpm.getSelected();
		
		if(cd!=null){
			cd.setActivo(Boolean.FALSE);
			cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cd.setFecmodif(Calendar.getInstance().getTime());
			
			seguroKmService.actualizacion(cd);
			
			lsSeguroKm.remove(cd);
			
			seguroKmListTpm.setData(lsSeguroKm);
		}
	}

}
