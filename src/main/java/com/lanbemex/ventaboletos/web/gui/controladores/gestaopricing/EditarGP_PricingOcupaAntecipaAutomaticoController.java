/*
 * Controller for a window that edits a pricing's rules, each keyed by a minimum day count and
 * holding an occupancy or seat range, a percentage and a color. doAfterCompose reads the parent's
 * records and listboxes, sorts the records and keeps one working row per distinct day count.
 * onClick$btnlancar appends rows to that working list in memory only.
 * onClick$btnAdicionarOcupaAntecipa fills in day maxima, deletes and re-saves records, pushes the
 * result to the parent listboxes and closes the window. The working list and the two VO lists are
 * shared by these handlers through fields.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import ch.stfo.zk.component.Colorbox;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.GP_PricingOcupaAntecipaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaLegendaVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaPoltronasVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaVO;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagem;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingOcupaAntecipaLegenda;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingOcupacao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Radio;

/**
 * Prototype scope makes Spring create a new instance for each lookup, so each window keeps its own
 * working lists and form components.
 */
@Controller("editarGP_PricingOcupaAntecipaAutomaticoController")
@Scope("prototype")
public class EditarGP_PricingOcupaAntecipaAutomaticoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Upper bound accepted for a typed minimum day count, and the maximum day count given to the
	 * first (highest) day group.
	 */
	private final int CANTDIASMAXDEFAULT = 365;

	@Autowired
	private GP_PricingOcupaAntecipaService pricingOcupaAntecipaService;
	private GP_PricingOcupaAntecipa pricingOcupaAntecipa;

	private MyListbox pricingOcupaAntecipaList;
	private MyListbox parentPricingOcupaAntecipaList;
	private MyListbox parentPricingOcupaAntecipaLegendaList;
	
	private Colorbox colorChoose;
	private MyListbox pricingOcupaAntecipaLegendaList;
	private Intbox ocupacioninicial;
	private Intbox ocupacionfinal;
	private Intbox cantdiasmin;
	private MyTextboxDecimal porcentaje;
	/**
	 * Working rows shown in this window: seeded in doAfterCompose, extended by onClick$btnlancar,
	 * then sorted and persisted by onClick$btnAdicionarOcupaAntecipa.
	 */
	private List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa;
	private Radio rdOcupacao;

	private Boolean hasNoElements;

	/**
	 * Records handed in by the parent window. apagarRegistros reads them to decide which stored
	 * records to delete.
	 */
	private List<GP_PricingOcupaAntecipa> argList;
	private GP_Pricing pricing;
	
	private ConstraintPorcentagem ct;

	private static Logger log = Logger.getLogger(EditarGP_PricingOcupaAntecipaAutomaticoController.class);
	
	private List<String> columns;
	
	/**
	 * VO lists built by the service from a record list. They feed this window's listboxes and are
	 * also pushed to the parent's listboxes on save.
	 */
	private List<GP_PricingOcupaAntecipaVO> lsPricingOcupacaoAntecipaVO;
	private List<GP_PricingOcupaAntecipaLegendaVO> lsPricingOcupaAntecipaLegendas;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
				
		// The four values are read from the arguments of the current execution, so the window must
		// be opened with the keys clasePricingOcupaAntecipaList, pricingOcupaAntecipaList,
		// pricingOcupaAntecipaLegendasList and pricing.
		argList = (List<GP_PricingOcupaAntecipa>) Executions.getCurrent().getArg().get("clasePricingOcupaAntecipaList");
		parentPricingOcupaAntecipaList = (MyListbox) Executions.getCurrent().getArg().get("pricingOcupaAntecipaList");
		parentPricingOcupaAntecipaLegendaList = (MyListbox) Executions.getCurrent().getArg().get("pricingOcupaAntecipaLegendasList");
		pricing = (GP_Pricing) Executions.getCurrent().getArg().get("pricing");
		lsPricingOcupaAntecipa = new ArrayList<GP_PricingOcupaAntecipa>();
		lsPricingOcupaAntecipaLegendas = new ArrayList<GP_PricingOcupaAntecipaLegendaVO>();
		lsPricingOcupacaoAntecipaVO = new ArrayList<GP_PricingOcupaAntecipaVO>();

		pricingOcupaAntecipaList.setItemRenderer(new RenderPricingOcupacao());
		pricingOcupaAntecipaLegendaList.setItemRenderer(new RenderPricingOcupaAntecipaLegenda());

		try {
			// The sort orders by day count descending, then by minimum seats ascending. If the
			// comparator throws, a data-format message is shown and no rows are loaded.
			Collections.sort(argList, new PricingOcupaAntecipaComparator());
		} catch (Exception e) {
			Messagebox.show(Labels.getLabel("editarPricingOcupaAntecipaAutomaticoController.MSG.FormatoDados"),
					Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
						
		// Keeps only the first record of each run of equal day counts and skips null day counts.
		// For example, sorted day counts 30,30,10,10 give two working rows, one for 30 and one for
		// 10.
		int diaMin = -1;
		for (GP_PricingOcupaAntecipa p : argList) {
			if(p.getCantdiasmin() == null || diaMin == p.getCantdiasmin())
				continue;
			
			lsPricingOcupaAntecipa.add(p);
			diaMin = p.getCantdiasmin();
		}

		// The received list must be a whole multiple of the number of day groups. Kept row j then
		// takes its occupancy and seat bounds from row j of the sorted input. With 4 records and 2
		// groups, the 10-day row copies its bounds from input row 1. Any other size shows a
		// message and stops. An empty working list loads nothing.
		if ((lsPricingOcupaAntecipa.size() > 0) && ((argList.size() % lsPricingOcupaAntecipa.size()) == 0)) {
			for (int j = 0; j < lsPricingOcupaAntecipa.size(); j++) {
				lsPricingOcupaAntecipa.get(j).setOcupacionfinal(argList.get(j).getOcupacionfinal());
				lsPricingOcupaAntecipa.get(j).setOcupacioninicial(argList.get(j).getOcupacioninicial());
				lsPricingOcupaAntecipa.get(j).setCantasientosmax(argList.get(j).getCantasientosmax());
				lsPricingOcupaAntecipa.get(j).setCantasientosmin(argList.get(j).getCantasientosmin());
			}
			
			carregarPricingOcupaAntecipaVO(lsPricingOcupaAntecipa);
		} else if (lsPricingOcupaAntecipa.size() > 0) {
			Messagebox.show(Labels.getLabel("editarPricingOcupaAntecipaAutomaticoController.MSG.FormatoDados"),
					Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

	}		

	/**
	 * Deletes each received record whose starting occupancy or minimum seat count is above zero.
	 * Records starting at zero or null stay stored.
	 */
	private void apagarRegistros() throws BusinessException {

		for (GP_PricingOcupaAntecipa poa : argList) {
			if (poa.getOcupacioninicial() != null && poa.getOcupacioninicial().doubleValue() > 0 || 
					poa.getCantasientosmin() != null && poa.getCantasientosmin() > 0) {
				pricingOcupaAntecipaService.borrar(poa);
			}
		}
	}

	public void onClick$btnAdicionarOcupaAntecipa(Event ev) throws Exception {
		List<GP_PricingOcupaAntecipa> parentList = new ArrayList<GP_PricingOcupaAntecipa>();
		Collections.sort(lsPricingOcupaAntecipa, new PricingOcupaAntecipaComparator());
		
		//Preenche o dias maximos e minimos
		Integer cantDiasMin = (!lsPricingOcupaAntecipa.isEmpty() && lsPricingOcupaAntecipa.get(0).getCantdiasmin() != null) ? lsPricingOcupaAntecipa
				.get(0).getCantdiasmin() : 0;
		
		// Day maxima are computed only when the first sorted row has a positive day count. A null
		// day count counts as 0 here.
		if(cantDiasMin > 0)
			calculaCantDiasMax();
		
		try {
			// Old records are removed before the loop re-inserts or updates the working rows. A
			// failure here or in any later save jumps to the catch, so the window stays open.
			apagarRegistros();

			for (int i = 0; i < lsPricingOcupaAntecipa.size(); i++) {
				GP_PricingOcupaAntecipa pricingOcupaAntecipa = lsPricingOcupaAntecipa.get(i);								

				// For the first row of each new day group after the first, the lower bound not
				// chosen by the radio is reset to zero. In occupancy mode that is the seat
				// minimum; otherwise it is the starting occupancy.
				if (!cantDiasMin.equals(pricingOcupaAntecipa.getCantdiasmin())) {					
					if (rdOcupacao.isChecked())
						pricingOcupaAntecipa.setCantasientosmin(0);						
					else						
						pricingOcupaAntecipa.setOcupacioninicial(BigDecimal.ZERO);
				}
				 
				if(pricingOcupaAntecipa.getOcupacioninicial() == null)
					pricingOcupaAntecipa.setOcupacioninicial(BigDecimal.ZERO);

				// A row without an id has never been stored and is inserted. Otherwise it is
				// updated.
				if (pricingOcupaAntecipa.getPricingocupaantecipaId() == null)					
					pricingOcupaAntecipaService.suscribir(pricingOcupaAntecipa);
				else 
					pricingOcupaAntecipaService.actualizacion(pricingOcupaAntecipa);
				
				parentList.add(pricingOcupaAntecipa);
				cantDiasMin = pricingOcupaAntecipa.getCantdiasmin();				

				// When the next row has a different minimum day count, copies of every later row are
				// saved as new records with this row's day range. The copies are added to the list
				// sent back to the parent.
				if (!validaPricingOcupa(i)) {					
					// Trace with sorted rows A(30), B(10), C(10). At i=0 the next day count
					// differs, so copies of B and C with A's 30-day range are saved. At i=1 the
					// next row matches, so nothing is copied. At i=2 this loop runs zero times.
					// The parent receives A, B', C', B, C.
					for (int j = i + 1; j < lsPricingOcupaAntecipa.size(); j++) {
						GP_PricingOcupaAntecipa p = new GP_PricingOcupaAntecipa();
						p.setPricingocupaantecipaId(lsPricingOcupaAntecipa.get(j).getPricingocupaantecipaId());
						p.setCantasientosmax(lsPricingOcupaAntecipa.get(j).getCantasientosmax());
						p.setCantasientosmin(lsPricingOcupaAntecipa.get(j).getCantasientosmin());
						p.setCantdiasmax(pricingOcupaAntecipa.getCantdiasmax());
						p.setCantdiasmin(pricingOcupaAntecipa.getCantdiasmin());
						p.setOcupacionfinal(lsPricingOcupaAntecipa.get(j).getOcupacionfinal());
						p.setOcupacioninicial(lsPricingOcupaAntecipa.get(j).getOcupacioninicial());
						p.setPorcentaje(lsPricingOcupaAntecipa.get(j).getPorcentaje());
						p.setPricing(pricing);
						p.setCor(lsPricingOcupaAntecipa.get(j).getCor());
						pricingOcupaAntecipaService.suscribir(p);
						
						parentList.add(p);
					}
				}
			}
						
			// The parent's listboxes get the VOs rebuilt from every saved row and copy, not only
			// from the working list.
			carregarPricingOcupaAntecipaVO(parentList);
			parentPricingOcupaAntecipaList.setData(lsPricingOcupacaoAntecipaVO);
			parentPricingOcupaAntecipaLegendaList.setData(lsPricingOcupaAntecipaLegendas);
			closeWindow();

		} catch (Exception e) {
			// Any failure while saving is logged and its message shown, and the window is left
			// open.
			log.error("", e);
			Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("editarPricingController.windowOcupacion.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	/**
	 * True only when a next row exists and has the same minimum day count as row i. False for the
	 * last row.
	 */
	private boolean validaPricingOcupa(int i) {
		return ((i + 1) < lsPricingOcupaAntecipa.size())
				&& lsPricingOcupaAntecipa.get(i).getCantdiasmin().equals(lsPricingOcupaAntecipa.get(i + 1).getCantdiasmin());
	}

	/**
	 * compare(a, b) compares b's day count to a's, giving descending days, then a's minimum seats
	 * to b's, giving ascending seats. Equal keys return 0.
	 */
	private class PricingOcupaAntecipaComparator implements Comparator<GP_PricingOcupaAntecipa> {
		
		@Override
		public int compare(GP_PricingOcupaAntecipa pricing, GP_PricingOcupaAntecipa outroPricing) {
			// When the second record's value is null, that key counts as equal and the next key
			// decides.
			Integer cantDiasMinComp = (outroPricing.getCantdiasmin() != null) ? outroPricing.getCantdiasmin()
					.compareTo(pricing.getCantdiasmin()) : 0;
			Integer ocupaMinComp = (outroPricing.getCantasientosmin() != null) ? pricing.getCantasientosmin().compareTo(
					outroPricing.getCantasientosmin()) : 0;						

			if (cantDiasMinComp != 0)
				return cantDiasMinComp;
			
			else if (ocupaMinComp != 0)
				return (pricing.getCantasientosmin().compareTo(outroPricing.getCantasientosmin()));
			
			return ocupaMinComp;
		}

	}
	
	/**
	 * Sets each row's maximum day count from the sorted list. The first group gets 365, and each
	 * later group gets the previous group's minimum minus one. For example, minimums 30,30,10 give
	 * maxima 365,365,29. Rows in the same group share one maximum.
	 */
	private void calculaCantDiasMax() {
		
		// Primeiro set o minimo
		int cantDiasMinAnterior;
		int cantDiasMaxAnterior;
		// With a null first day count, no row's maximum is changed.
		if (lsPricingOcupaAntecipa.get(0).getCantdiasmin() == null)
			cantDiasMinAnterior = 0;
		else {
			cantDiasMinAnterior = lsPricingOcupaAntecipa.get(0).getCantdiasmin();

			cantDiasMaxAnterior = CANTDIASMAXDEFAULT;

			for (int i = 0; i < lsPricingOcupaAntecipa.size(); i++) {
				GP_PricingOcupaAntecipa poa = lsPricingOcupaAntecipa.get(i);

				if (i == 0) {
					poa.setCantdiasmax(CANTDIASMAXDEFAULT);

				} else if (poa.getCantdiasmin() == cantDiasMinAnterior) {
					// Same day count as the current group: the row reuses that group's maximum.
					poa.setCantdiasmax(cantDiasMaxAnterior);

				} else {
					// O maximo anterior
					poa.setCantdiasmax(cantDiasMinAnterior - 1);

					cantDiasMinAnterior = poa.getCantdiasmin();
					cantDiasMaxAnterior = poa.getCantdiasmax();
				}
			}
		}
	}

	/**
	 * Builds one new row from the form fields and adds it to the working list only after the
	 * checks pass. Nothing is persisted until the save button is clicked.
	 */
	public void onClick$btnlancar(Event ev) throws Exception {
		try {
			colorChoose.getValue();
			GP_PricingOcupaAntecipa poa = new GP_PricingOcupaAntecipa();

			poa.setPricing(pricing);
			poa.setCantdiasmin(cantdiasmin.getValue());
			poa.setCor(colorChoose.getValue());

			// An empty percentage stops the row and focuses the field.
			if (!porcentaje.getValue().isEmpty()) {
				poa.setPorcentaje(porcentaje.getValueDecimal());
				// A day count outside 0 to 365 is refused with a message. A null day count passes
				// this check.
				if (cantdiasmin.getValue() != null
						&& (cantdiasmin.getValue() > CANTDIASMAXDEFAULT || (cantdiasmin.getValue() < 0))) {

					MensagensUtils.showMessageExclamation("editarPricingEspecificoOcupacionController.MSG.quantDiasOcup",
							"editarPricingController.windowOcupacion.title");
				} else {
					// A row is accepted only when the end is at least the start, the end is
					// positive and the start is not negative. The radio decides whether the pair
					// is stored as occupancy (BigDecimal) or as a seat-count range.
					if (ocupacionfinal.getValue() >= ocupacioninicial.getValue() && ocupacionfinal.getValue() > 0
							&& ocupacioninicial.getValue() >= 0) {

						if (rdOcupacao.isChecked()) {
							poa.setOcupacioninicial(new BigDecimal((ocupacioninicial.getValue())));
							poa.setOcupacionfinal(new BigDecimal((ocupacionfinal.getValue())));
						} else {
							poa.setCantasientosmin(ocupacioninicial.getValue());
							poa.setCantasientosmax(ocupacionfinal.getValue());
						}

						// The grids are rebuilt from the whole working list each time a row is
						// added.
						lsPricingOcupaAntecipa.add(poa);
						carregarPricingOcupaAntecipaVO(lsPricingOcupaAntecipa);
						
					} else if (ocupacionfinal.getValue() == 0) {
						MensagensUtils.showMessageExclamation("editarPricingEspecificoOcupacionController.MSG.opucMaxAut",
								"editarPricingController.windowOcupacion.title");
						ocupacionfinal.focus();
					} else if (ocupacioninicial.getValue() == null || ocupacionfinal.getValue() == null) {
						MensagensUtils
								.showMessageExclamation("editarPricingEspecificoOcupacionController.MSG.ocupMinOpucMaxVazio",
										"editarPricingController.windowOcupacion.title");
						ocupacioninicial.focus();
					}

					// Checked after the branch above, so an inverted range is reported even when
					// the earlier branches showed nothing.
					if (ocupacionfinal.getValue() < ocupacioninicial.getValue()) {
						MensagensUtils.showMessageExclamation("editarPricingEspecificoOcupacionController.MSG.ocupMinOpucMax",
								"editarPricingController.windowOcupacion.title");
						ocupacioninicial.focus();
					}
				}
			} else {
				MensagensUtils.showMessageExclamation("editarPricingEspecificoOcupacionController.MSG.porcOcupaAutVazio",
						"editarPricingController.windowOcupacion.title");
				porcentaje.focus();
			}
		} catch (Exception ex) {
			log.error("ocupação mínimo ou máxima = null", ex);
		}
	}	
		
	/**
	 * The parameter hides the field of the same name, so the VOs come from whatever list is
	 * passed, which may be the parent list built during save.
	 */
	private void carregarPricingOcupaAntecipaVO(List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa) {
		lsPricingOcupacaoAntecipaVO = pricingOcupaAntecipaService
				.carregarPricingOcupaAntecipaVO(lsPricingOcupaAntecipa);
		lsPricingOcupaAntecipaLegendas = pricingOcupaAntecipaService
				.carregarPricingOcupaAntecipaLegenda(lsPricingOcupaAntecipa);
		pricingOcupaAntecipaList.setData(lsPricingOcupacaoAntecipaVO);
		pricingOcupaAntecipaLegendaList.setData(lsPricingOcupaAntecipaLegendas);
	}


	public void onClick$btnRemoverOcupaAntecipa(Event ev) {

		try {
			// The selected item is cast to the entity type. If it is of another type, the
			// ClassCastException is caught below and only logged.
			GP_PricingOcupaAntecipa pOcupacion = (GP_PricingOcupaAntecipa) pricingOcupaAntecipaList.getSelected();
			if (pOcupacion != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaOcupacion"),
						Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.YES | Messagebox.NO,
						Messagebox.QUESTION);
				// Marks the selected row inactive with the logged user and the current time, removes
				// it from the grid, deletes it, and closes the window.
				if (resp == Messagebox.YES) {
					pOcupacion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pOcupacion.setFecmodif(Calendar.getInstance().getTime());
					pOcupacion.setActivo(GP_Pricing.INATIVO);
					pricingOcupaAntecipaList.removeItem(pOcupacion);
					pricingOcupaAntecipaService.borrar(pOcupacion);
					closeWindow();
				}
			} else {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public GP_PricingOcupaAntecipa getPricingOcupaAntecipa() {
		return pricingOcupaAntecipa;
	}

	public void setPricingOcupacion(GP_PricingOcupaAntecipa pricingOcupaAntecipa) {
		this.pricingOcupaAntecipa = pricingOcupaAntecipa;
	}

	public MyListbox getPricingOcupacionList() {
		return pricingOcupaAntecipaList;
	}

	public void setPricingOcupacionList(MyListbox pricingOcupaAntecipaList) {
		this.pricingOcupaAntecipaList = pricingOcupaAntecipaList;
	}

	public ConstraintPorcentagem getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagem ct) {
		this.ct = ct;
	}

	public Boolean getHasNoElements() {
		return hasNoElements;
	}

	public void setHasNoElements(Boolean hasNoElements) {
		this.hasNoElements = hasNoElements;
	}
	
	
	/**
	 * Column labels are built lazily once, as "1" up to MAXPOLTRONAS.
	 */
	public List<String> getColumns() {
		
		if (columns == null) {
			carregarColunas();
		}
		return columns;
	}
	
	private void carregarColunas(){
		columns = new ArrayList<String>();		
		for (int i = 1;  i <= GP_PricingOcupaAntecipaPoltronasVO.MAXPOLTRONAS ; i++)
			columns.add(Integer.toString(i));		
	}

	/**
	 * Any color change sets the same fixed inline style on the color picker, whatever color was
	 * chosen.
	 */
	public void onChange$colorChoose(Event ev) throws InterruptedException {				
		colorChoose.setStyle(" background: #FFFFFF; font-style: oblique;");
	}
	
}
