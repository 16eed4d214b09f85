/*
 * Renders one editable grid row per route-segment sequence VO, with origin and destination labels,
 * a via combobox, a sale flag, real km, travel time spinners, the segment id and three
 * coefficient/km pairs. agregarTodos loads the rows and resets the model, after which ZK calls
 * render for each VO. render registers the VO in a shared DataBinder under the row's uuid and
 * binds controls to it with save-only bindings and onChange listeners. Choosing a via runs
 * llenarTramo, which looks up segment data through Spring beans and refreshes the row's values and
 * editability. The via and coefficient lists must be set before rows render, and the service class
 * and concessionaire before a via changes.
 */
package com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional;

import com.lanbemex.ventaboletos.dao.OrgaoTramoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoCoeficienteVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.databind.DataBinder;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.RendererCtrl;
import org.zkoss.zul.Row;
import org.zkoss.zul.RowRenderer;
import org.zkoss.zul.Spinner;

/**
 * Acts as its own RowRenderer. The RendererCtrl hooks do nothing except doCatch, which rethrows so
 * rendering errors reach ZK unchanged.
 */
public class GridRutaTramoCoeficiente extends Grid implements RowRenderer, RendererCtrl
{
    private static final long serialVersionUID = 1L;
    /**
     * ZK constraint text passed to setConstraint on every combobox and spinner; it rejects empty
     * input.
     */
    private static final String CONSTRAINT_NO_EMPTY = "no empty";
    /**
     * The sale combo uses these two strings as both display text and value, and the onChange
     * listener compares the selection against VALOR_COMBO_SIM.
     */
    private static final String VALOR_COMBO_NAO = "Não";
    private static final String VALOR_COMBO_SIM = "Sim";
    private List<Via> lsVias;
    private List<CoeficienteTarifa> lsCoeficientes;
    /**
     * Backing list for the rows, owned by the grid. agregarTodos copies element references into
     * it, so the VOs are shared with the caller but the list itself is not.
     */
    private List<SecuenciaRutaTramoCoeficienteVO> lsSecuenciaRutaTramoCoeficienteVO = new ArrayList<SecuenciaRutaTramoCoeficienteVO>();
    private ClaseServicio claseServicio;
    private OrgaoConcedente orgaoConcedente;
    /**
     * One binder for all rows: each row's VO is registered under that row's uuid, and bindings use
     * "save" mode, so control values reach the VOs only when saveAll runs.
     */
    private DataBinder dataBinder;
    private static Logger log = Logger.getLogger(GridRutaTramoCoeficiente.class);

    public GridRutaTramoCoeficiente()
    {
        // The grid renders its own rows; the columns are appended once here, and render must
        // append cells in the same order.
        setRowRenderer(this);
        appendChild(generarColumns());
        // Created after the columns; it stays empty until render registers beans and bindings.
        dataBinder = new DataBinder();
    }

    public void setLsVias(List<Via> lsVias)
    {
        this.lsVias = lsVias;
    }

    public ClaseServicio getClaseServicio()
    {
        return claseServicio;
    }

    public void setClaseServicio(ClaseServicio claseServicio)
    {
        this.claseServicio = claseServicio;
    }

    public OrgaoConcedente getOrgaoConcedente()
    {
        return orgaoConcedente;
    }

    public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente)
    {
        this.orgaoConcedente = orgaoConcedente;
    }

    /**
     * A new model per call gives each row's via combobox its own selection state, so selecting in
     * one row does not affect another.
     */
    private ListModelList getListViaCombobox()
    {
        return new ListModelList(lsVias);
    }

    /**
     * Built from lsCoeficientes; setLsCoeficientes must run before rows render.
     */
    private ListModelList getListCoeficienteCombobox()
    {
        return new ListModelList(lsCoeficientes);
    }

    /**
     * Replaces the rows rather than appending, then rebuilds the model so ZK renders every row
     * again.
     */
    public void agregarTodos(List<SecuenciaRutaTramoCoeficienteVO> lsSecuenciaRutaTramoCoeficienteVO)
    {
        this.lsSecuenciaRutaTramoCoeficienteVO.clear();
        this.lsSecuenciaRutaTramoCoeficienteVO.addAll(lsSecuenciaRutaTramoCoeficienteVO);

        actualizaModel();
    }

    /**
     * Fourteen columns; their order matches the cell order appended in render, from the sequence
     * number through the third coefficient km.
     */
    private Columns generarColumns()
    {
        Columns columns = new Columns();
        columns.appendChild(criaColuna("#", "2%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnOrigen.label"), "20%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnDestino.label"), "20%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnVia.label"), "15%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnVenda.label"), "6%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnKmsReal.label"), "6%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnTiempoRecorrido.label"), "10%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnIDTramo.label"), "6%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnCoeficiente1.label"), "12%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnKmCoeficiente1.label"), "5%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnCoeficiente2.label"), "12%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnKmCoeficiente2.label"), "5%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnCoeficiente3.label"), "12%"));
        columns.appendChild(criaColuna(Labels.getLabel("gridRutaSecuencia.columnKmCoeficiente3.label"), "5%"));
        return columns;
    }

    private Column criaColuna(String label, String width)
    {
        Column coluna = new Column(label);
        coluna.setWidth(width);
        return coluna;
    }

    /**
     * Builds all controls first and appends them afterwards, because the via listener must hold
     * references to the km, time, id and coefficient controls of the same row.
     */
    @SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
    public void render(final Row row, Object obj) throws Exception
    {
        final SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO = (SecuenciaRutaTramoCoeficienteVO) obj;
        // Registers the VO under the row's uuid; every binding path below starts with that uuid,
        // for example "<uuid>.kmReal".
        dataBinder.bindBean(row.getUuid(), secuenciaRutaTramoCoeficienteVO);

        row.appendChild(criaCellSequencia(secuenciaRutaTramoCoeficienteVO));
        row.appendChild(criaCellOrigem(secuenciaRutaTramoCoeficienteVO));
        row.appendChild(criaCellDestino(secuenciaRutaTramoCoeficienteVO));
        final MyCustomTextboxDecimal dKmsReal = criaKmsReal(secuenciaRutaTramoCoeficienteVO, row.getUuid());
        final Spinner spHora = criaSpinerHora(secuenciaRutaTramoCoeficienteVO);
        final Spinner spMinuto = criaSpinerMinuto(secuenciaRutaTramoCoeficienteVO);
        final Label lblID = criaLabelId(secuenciaRutaTramoCoeficienteVO);
        final Combobox comboCoeficiente1 = criaCoeficienteTarifario1(secuenciaRutaTramoCoeficienteVO);
        // Here the full binding path is built by the caller, while criaKmsReal receives only the
        // uuid and appends ".kmReal" itself.
        final MyCustomTextboxDecimal kmCoeficiente1 = criaKmCoeficiente1(secuenciaRutaTramoCoeficienteVO, row.getUuid() + ".kmCoeficiente1");
        final Combobox comboCoeficiente2 = criaCoeficienteTarifario2(secuenciaRutaTramoCoeficienteVO);
        final MyCustomTextboxDecimal kmCoeficiente2 = criaKmCoeficiente2(secuenciaRutaTramoCoeficienteVO, row.getUuid() + ".kmCoeficiente2");
        final Combobox comboCoeficiente3 = criaCoeficienteTarifario3(secuenciaRutaTramoCoeficienteVO);
        final MyCustomTextboxDecimal kmCoeficiente3 = criaKmCoeficiente3(secuenciaRutaTramoCoeficienteVO, row.getUuid() + ".kmCoeficiente3");

        final Combobox comboVia = criaCellComboVia(secuenciaRutaTramoCoeficienteVO);
        // The via is the only control that triggers lookups; its listener refreshes the other
        // cells of this row in place, without re-rendering.
        comboVia.addEventListener("onChange", new EventListenerComboVia(comboVia, spHora, spMinuto, lblID, kmCoeficiente2, comboCoeficiente1, secuenciaRutaTramoCoeficienteVO, kmCoeficiente1, comboCoeficiente2, dKmsReal, kmCoeficiente3, comboCoeficiente3));
        row.appendChild(comboVia);
        row.appendChild(criaCellComboVenda(secuenciaRutaTramoCoeficienteVO));

        row.appendChild(dKmsReal);
        // The time spinners are placed in one cell and get their initial values and bindings
        // there.
        row.appendChild(criaCellHora(row, secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido(), spHora, spMinuto));
        row.appendChild(lblID);
        row.appendChild(comboCoeficiente1);
        row.appendChild(kmCoeficiente1);
        row.appendChild(comboCoeficiente2);
        row.appendChild(kmCoeficiente2);
        row.appendChild(comboCoeficiente3);
        row.appendChild(kmCoeficiente3);
    }

    /**
     * Spinners keep their default value when the VO has no travel time; otherwise hour and minute
     * are copied in. Both bindings save back into the VO's tiempoRecorrido hour and minute fields.
     */
    private Hbox criaCellHora(final Row row, HoraSistema horaSistema, Spinner spHora, Spinner spMinuto)
    {
        Hbox hbox = new Hbox();
        hbox.appendChild(spHora);
        hbox.appendChild(new Label(":"));
        hbox.appendChild(spMinuto);
        if (horaSistema != null)
        {
            spHora.setValue(horaSistema.getHora());
            spMinuto.setValue(horaSistema.getMinuto());
        }
        dataBinder.addBinding(spHora, "value", row.getUuid() + ".tiempoRecorrido.hora", null, null, "save", null, null, null, null);
        dataBinder.addBinding(spMinuto, "value", row.getUuid() + ".tiempoRecorrido.minuto", null, null, "save", null, null, null, null);
        return hbox;
    }

    private MyCustomTextboxDecimal criaKmCoeficiente3(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO, String rowId)
    {
        MyCustomTextboxDecimal kmCoeficiente3 = new MyCustomTextboxDecimal();
        configuraKmCoeficiente(secuenciaRutaTramoCoeficienteVO, rowId, kmCoeficiente3, secuenciaRutaTramoCoeficienteVO.getKmCoeficiente3());
        return kmCoeficiente3;
    }

    private MyCustomTextboxDecimal criaKmCoeficiente2(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO, String rowId)
    {
        MyCustomTextboxDecimal kmCoeficiente2 = new MyCustomTextboxDecimal();
        configuraKmCoeficiente(secuenciaRutaTramoCoeficienteVO, rowId, kmCoeficiente2, secuenciaRutaTramoCoeficienteVO.getKmCoeficiente2());
        return kmCoeficiente2;
    }

    private MyCustomTextboxDecimal criaKmCoeficiente1(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO, String rowId)
    {
        MyCustomTextboxDecimal kmCoeficiente1 = new MyCustomTextboxDecimal();
        configuraKmCoeficiente(secuenciaRutaTramoCoeficienteVO, rowId, kmCoeficiente1, secuenciaRutaTramoCoeficienteVO.getKmCoeficiente1());
        return kmCoeficiente1;
    }

    /**
     * A null km is shown as zero. The field is read-only once an OrgaoTramo id is set, since
     * possuiOrgao is true only while that id is null. The converter named by string turns the text
     * value into a BigDecimal when the binder saves.
     */
    private void configuraKmCoeficiente(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO, String rowId,
        MyCustomTextboxDecimal kmCoeficiente, BigDecimal valorKmCoeficiente)
    {
        kmCoeficiente.setValueBigDecimal(valorKmCoeficiente != null ? valorKmCoeficiente : BigDecimal.ZERO);
        kmCoeficiente.setWidth("80%");
        kmCoeficiente.setReadonly(!possuiOrgao(secuenciaRutaTramoCoeficienteVO));
        dataBinder.addBinding(kmCoeficiente, "value", rowId, null, null, "save", "com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter", null, null, null);
    }

    /**
     * Read-only so the user can only pick one of the two values, and the listener writes the
     * choice straight into the VO instead of going through the binder.
     */
    private Combobox criaCellComboVenda(final SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        final Combobox comboVenda = new Combobox();
        comboVenda.setId(comboVenda.getUuid());
        comboVenda.setReadonly(true);
        comboVenda.setWidth("100%");
        comboVenda.setConstraint(CONSTRAINT_NO_EMPTY);
        ListModelList listComboVenda = configuraModelListComboVenda(secuenciaRutaTramoCoeficienteVO);
        comboVenda.setModel(listComboVenda);
        comboVenda.addEventListener("onChange", new EventListener()
        {
            @Override
            public void onEvent(Event evt) throws Exception
            {
                secuenciaRutaTramoCoeficienteVO.setPermiteVenda(VALOR_COMBO_SIM.equals(comboVenda.getSelectedItem().getValue()));
            }
        });
        return comboVenda;
    }

    /**
     * The model holds only the two plain strings; the Comboitems serve just to supply those values
     * and are never attached.
     */
    private ListModelList configuraModelListComboVenda(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        ListModelList listComboVenda = new ListModelList();
        Comboitem comboItemSim = new Comboitem(VALOR_COMBO_SIM);
        comboItemSim.setValue(VALOR_COMBO_SIM);
        Comboitem comboItemNao = new Comboitem(VALOR_COMBO_NAO);
        comboItemNao.setValue(VALOR_COMBO_NAO);
        listComboVenda.add(comboItemSim.getValue());
        listComboVenda.add(comboItemNao.getValue());
        // A missing sale flag is defaulted during rendering and written into the VO: if the custom
        // option is enabled the row starts as "Não" (false), otherwise as "Sim" (true).
        if (secuenciaRutaTramoCoeficienteVO.getPermiteVenda() == null)
        {
            secuenciaRutaTramoCoeficienteVO.setPermiteVenda(!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_GERAR_TRECHO_AUTOMATICO_DEFAULT_NAO.getDescricao()));
        }
        // Preselects the item matching the VO's flag; a false flag selects "Não".
        listComboVenda.addSelection(BooleanUtils.isTrue(secuenciaRutaTramoCoeficienteVO.getPermiteVenda()) ? comboItemSim.getValue() : comboItemNao.getValue());
        return listComboVenda;
    }

    /**
     * Third coefficient pair: an emptied selection stores null in the VO, otherwise the selected
     * CoeficienteTarifa.
     */
    private Combobox criaCoeficienteTarifario3(final SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        final Combobox cboCoeficiente = criaCoeficiente(secuenciaRutaTramoCoeficienteVO, secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa3());
        cboCoeficiente.addEventListener("onChange", new EventListener()
        {
            @Override
            public void onEvent(Event evt) throws Exception
            {
                if (cboCoeficiente.getSelectedItem() == null)
                {
                    secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa3(null);
                }
                else
                {
                    secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa3((CoeficienteTarifa) cboCoeficiente.getSelectedItem().getValue());
                }
            }

        });
        return cboCoeficiente;
    }

    /**
     * Second coefficient pair, same handling as the third: empty selection maps to null.
     */
    private Combobox criaCoeficienteTarifario2(final SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        final Combobox cboCoeficiente = criaCoeficiente(secuenciaRutaTramoCoeficienteVO, secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa2());
        cboCoeficiente.addEventListener("onChange", new EventListener()
        {
            @Override
            public void onEvent(Event evt) throws Exception
            {
                if (cboCoeficiente.getSelectedItem() == null)
                {
                    secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2(null);
                }
                else
                {
                    secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2((CoeficienteTarifa) cboCoeficiente.getSelectedItem().getValue());
                }
            }

        });
        return cboCoeficiente;
    }

    /**
     * First coefficient pair, same handling as the other two.
     */
    private Combobox criaCoeficienteTarifario1(final SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        final Combobox cboCoeficiente = criaCoeficiente(secuenciaRutaTramoCoeficienteVO, secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa1());
        cboCoeficiente.addEventListener("onChange", new EventListener()
        {
            @Override
            public void onEvent(Event evt) throws Exception
            {
                if (cboCoeficiente.getSelectedItem() == null)
                {
                    secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1(null);
                }
                else
                {
                    secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1((CoeficienteTarifa) cboCoeficiente.getSelectedItem().getValue());
                }
            }

        });
        return cboCoeficiente;
    }

    /**
     * Shared setup for the three coefficient comboboxes. The VO's current coefficient is selected
     * before setModel so it shows on first render; the selection matches an element of
     * lsCoeficientes through equals. The combo is disabled once an OrgaoTramo id is set and
     * read-only so only listed values can be chosen.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Combobox criaCoeficiente(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO, CoeficienteTarifa coeficienteTarifa)
    {
        Combobox cboCoeficiente = new Combobox();
        cboCoeficiente.setId(cboCoeficiente.getUuid());
        cboCoeficiente.setWidth("99%");
        ListModelList lmlCoeficiente = getListCoeficienteCombobox();
        if (coeficienteTarifa != null)
        {
            lmlCoeficiente.addSelection(coeficienteTarifa);
        }
        cboCoeficiente.setModel(lmlCoeficiente);
        cboCoeficiente.setConstraint(CONSTRAINT_NO_EMPTY);
        cboCoeficiente.setDisabled(!possuiOrgao(secuenciaRutaTramoCoeficienteVO));
        cboCoeficiente.setReadonly(true);
        return cboCoeficiente;
    }

    // True while no OrgaoTramo is linked, i.e. the coefficient fields stay editable
    private boolean possuiOrgao(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        return secuenciaRutaTramoCoeficienteVO.getOrgaoTramoId() == null;
    }

    /**
     * True once a Tramo id is known; it makes the real km read-only and fills the id label.
     */
    private boolean possuiTramo(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        return secuenciaRutaTramoCoeficienteVO.getTramoId() != null;
    }

    private Label criaLabelId(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        Label lblID = new Label("");
        // An empty label marks a row with no Tramo.
        lblID.setValue(possuiTramo(secuenciaRutaTramoCoeficienteVO) ? secuenciaRutaTramoCoeficienteVO.getTramoId().toString() : "");
        return lblID;
    }

    private Spinner criaSpinerMinuto(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        Spinner spMinuto = new Spinner();
        configuraSpinerHoraMinuto(secuenciaRutaTramoCoeficienteVO, spMinuto);
        // Minutes are limited to 0..59 and cannot be left empty.
        spMinuto.setConstraint("max 59,no negative," + CONSTRAINT_NO_EMPTY);
        return spMinuto;
    }

    private Spinner criaSpinerHora(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        Spinner spHora = new Spinner();
        configuraSpinerHoraMinuto(secuenciaRutaTramoCoeficienteVO, spHora);
        // Hours are limited to 0..99 and cannot be left empty.
        spHora.setConstraint("max 99, no negative, " + CONSTRAINT_NO_EMPTY);
        return spHora;
    }

    /**
     * When a TramoServicio id exists, the time is taken from that record, so the spinner is
     * read-only and its buttons are hidden.
     */
    private void configuraSpinerHoraMinuto(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO, Spinner spinner)
    {
        spinner.setWidth("40px");
        spinner.setReadonly(secuenciaRutaTramoCoeficienteVO.getTramoServicioId() != null);
        spinner.setButtonVisible(secuenciaRutaTramoCoeficienteVO.getTramoServicioId() == null);
    }

    /**
     * The onChange listener is added in render, not here, because it needs the row's other
     * controls.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Combobox criaCellComboVia(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        Combobox cboVia = new Combobox();
        cboVia.setId(cboVia.getUuid());
        cboVia.setReadonly(true);
        ListModelList listModelList = getListViaCombobox();
        if (secuenciaRutaTramoCoeficienteVO.getVia() != null)
        {
            listModelList.addSelection(secuenciaRutaTramoCoeficienteVO.getVia());
        }
        cboVia.setModel(listModelList);
        cboVia.setConstraint(CONSTRAINT_NO_EMPTY);
        return cboVia;
    }

    private MyCustomTextboxDecimal criaKmsReal(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO, String rowId)
    {
        // A null real km is shown as zero.
        final MyCustomTextboxDecimal dKmsReal = new MyCustomTextboxDecimal(secuenciaRutaTramoCoeficienteVO.getKmReal() == null ? BigDecimal.ZERO : secuenciaRutaTramoCoeficienteVO.getKmReal());
        dKmsReal.setWidth("90%");
        // Read-only when a Tramo exists, since its km then comes from the Tramo.
        dKmsReal.setReadonly(possuiTramo(secuenciaRutaTramoCoeficienteVO));
        dataBinder.addBinding(dKmsReal, "value", rowId + ".kmReal", null, null, "save", "com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter", null, null, null);
        return dKmsReal;
    }

    /**
     * Origin and destination must be non-null; each label shows the stop's code, " - " and its
     * description.
     */
    private Label criaCellDestino(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        return criaLabel(secuenciaRutaTramoCoeficienteVO.getDestino().getCveparada() + " - " + secuenciaRutaTramoCoeficienteVO.getDestino().getDescparada());
    }

    private Label criaCellOrigem(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        return criaLabel(secuenciaRutaTramoCoeficienteVO.getOrigen().getCveparada() + " - " + secuenciaRutaTramoCoeficienteVO.getOrigen().getDescparada());
    }

    private Intbox criaCellSequencia(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        // The sequence number must be non-null; it is shown read-only.
        Intbox ibxSumSecuencia = new Intbox(secuenciaRutaTramoCoeficienteVO.getSecuencia().intValue());
        ibxSumSecuencia.setWidth("50%");
        ibxSumSecuencia.setReadonly(true);
        return ibxSumSecuencia;
    }

    private Label criaLabel(String titulo)
    {
        Label lblDestino = new Label(titulo);
        lblDestino.setWidth("80%");
        return lblDestino;
    }

    /**
     * Setting a new model makes ZK render every row again through render.
     */
    private void actualizaModel()
    {
        setModel(new ListModelList(lsSecuenciaRutaTramoCoeficienteVO, false));
    }

    public boolean isEmpty()
    {
        return lsSecuenciaRutaTramoCoeficienteVO.isEmpty();
    }

    /**
     * Resolves the data for the VO's origin, destination and via. TramoServicio is looked up only
     * when all three and the service class are set; a hit supplies the Tramo and the travel time.
     * Without one, Tramo is looked up by origin, destination and via alone, and the time and
     * service id are cleared. A missing Tramo leaves km zero and Tramo id null.
     */
    private void llenarTramo(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO)
    {
        TramoServicioService tramoServicioService = (TramoServicioService) SpringUtil.getBean("tramoServicioService");
        Parada destino = secuenciaRutaTramoCoeficienteVO.getDestino();
        Parada origen = secuenciaRutaTramoCoeficienteVO.getOrigen();
        Via via = secuenciaRutaTramoCoeficienteVO.getVia();
        TramoServicio tramoServicio = null;
        if (destino != null && origen != null && via != null && claseServicio != null)
        {
            tramoServicio = tramoServicioService.buscar(origen, destino, via, claseServicio);
        }
        Tramo tramo = null;
        if (tramoServicio != null)
        {
            tramo = tramoServicio.getTramo();
        }
        else
        {
            TramoService tramoService = (TramoService) SpringUtil.getBean("tramoService");
            if (destino != null && origen != null && via != null)
            {
                tramo = tramoService.buscar(origen, destino, via);
            }
        }
        if (tramoServicio != null)
        {
            HoraSistema hora = new HoraSistema(tramoServicio.getTiemporecorrido());
            secuenciaRutaTramoCoeficienteVO.setTiempoRecorrido(hora);
            secuenciaRutaTramoCoeficienteVO.setTramoServicioId(tramoServicio.getTramoservicioId());
        }
        else
        {
            secuenciaRutaTramoCoeficienteVO.setTiempoRecorrido(null);
            secuenciaRutaTramoCoeficienteVO.setTramoServicioId(null);
        }
        if (tramo != null)
        {
            secuenciaRutaTramoCoeficienteVO.setKmReal(tramo.getKmReal());
            secuenciaRutaTramoCoeficienteVO.setTramoId(tramo.getTramoId());
        }
        else
        {
            secuenciaRutaTramoCoeficienteVO.setKmReal(BigDecimal.ZERO);
            secuenciaRutaTramoCoeficienteVO.setTramoId(null);
        }
        OrgaoTramoDAO orgaoTramoDAO = (OrgaoTramoDAO) SpringUtil.getBean("orgaoTramoDAO");
        // origen, destino, via, orgaoConcedente and claseServicio are dereferenced here without
        // checks, so all must be set. When no OrgaoTramo is found, the VO keeps its earlier
        // OrgaoTramo id and coefficients.
        OrgaoTramo orgaoTramo = orgaoTramoDAO.buscar(origen.getParadaId(), destino.getParadaId(), via.getViaId(), orgaoConcedente.getOrgaoConcedenteId(), claseServicio.getClaseservicioId());
        if (orgaoTramo != null)
        {
            secuenciaRutaTramoCoeficienteVO.setOrgaoTramoId(orgaoTramo.getOrgaoTramoId());
            secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1(orgaoTramo.getCoeficienteTarifa1());
            secuenciaRutaTramoCoeficienteVO.setKmCoeficiente1(orgaoTramo.getKmCoeficiente1());
            secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2(orgaoTramo.getCoeficienteTarifa2());
            secuenciaRutaTramoCoeficienteVO.setKmCoeficiente2(orgaoTramo.getKmCoeficiente2());
            secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa3(orgaoTramo.getCoeficienteTarifa3());
            secuenciaRutaTramoCoeficienteVO.setKmCoeficiente3(orgaoTramo.getKmCoeficiente3());
        }
    }

    /**
     * Rethrowing leaves error handling to ZK; doTry and doFinally have nothing to set up or
     * release.
     */
    @Override
    public void doCatch(Throwable throwable) throws Throwable
    {
        throw throwable;
    }

    @Override
    public void doFinally()
    {

    }

    @Override
    public void doTry()
    {

    }

    /**
     * Saves the bindings first so the logged VOs show what the controls currently hold.
     */
    public void debugList()
    {
        dataBinder.saveAll();
        for (SecuenciaRutaTramoCoeficienteVO s : lsSecuenciaRutaTramoCoeficienteVO)
        {
            log.debug(s);
        }
    }

    /**
     * Flushes every save binding into the VOs before returning the internal list itself, so
     * callers see the edited values.
     */
    public List<SecuenciaRutaTramoCoeficienteVO> getLsSecuenciaRutaTramoCoeficienteVO()
    {
        dataBinder.saveAll();
        return lsSecuenciaRutaTramoCoeficienteVO;
    }

    public void setLsCoeficientes(List<CoeficienteTarifa> lsCoeficientes)
    {
        this.lsCoeficientes = lsCoeficientes;
    }

    /**
     * Holds the controls of one rendered row so a via change can refresh that row in place.
     */
    private final class EventListenerComboVia implements EventListener
    {
        private final Combobox cboVia;
        private final Spinner spHora;
        private final Spinner spMinuto;
        private final Label lblID;
        private final MyCustomTextboxDecimal ibxKm2;
        private final Combobox cboCoeficiente1;
        private final SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO;
        private final MyCustomTextboxDecimal ibxKm1;
        private final Combobox cboCoeficiente2;
        private final MyCustomTextboxDecimal dKmsReal;
        private final MyCustomTextboxDecimal ibxKm3;
        private final Combobox cboCoeficiente3;

        private EventListenerComboVia(Combobox cboVia, Spinner spHora, Spinner spMinuto, Label lblID,
            MyCustomTextboxDecimal ibxKm2, Combobox cboCoeficiente1,
            SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO, MyCustomTextboxDecimal ibxKm1,
            Combobox cboCoeficiente2, MyCustomTextboxDecimal dKmsReal, MyCustomTextboxDecimal ibxKm3,
            Combobox cboCoeficiente3)
        {
            this.cboVia = cboVia;
            this.spHora = spHora;
            this.spMinuto = spMinuto;
            this.lblID = lblID;
            this.ibxKm2 = ibxKm2;
            this.cboCoeficiente1 = cboCoeficiente1;
            this.secuenciaRutaTramoCoeficienteVO = secuenciaRutaTramoCoeficienteVO;
            this.ibxKm1 = ibxKm1;
            this.cboCoeficiente2 = cboCoeficiente2;
            this.dKmsReal = dKmsReal;
            this.ibxKm3 = ibxKm3;
            this.cboCoeficiente3 = cboCoeficiente3;
        }

        @Override
        public void onEvent(Event evt) throws Exception
        {
            // An emptied via selection changes nothing.
            if (cboVia.getSelectedItem() != null)
            {
                // The earlier km and time are kept because llenarTramo overwrites them with zero
                // or null when nothing is found. For example, a VO with 120 km whose new via has
                // no Tramo gets 0 from llenarTramo and then 120 back below.
                BigDecimal kmRealAntigo = secuenciaRutaTramoCoeficienteVO.getKmReal();
                HoraSistema tiempoRecorridoAntigo = secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido();
                secuenciaRutaTramoCoeficienteVO.setVia((Via) cboVia.getSelectedItem().getValue());
                llenarTramo(secuenciaRutaTramoCoeficienteVO);
                // Each flag is true while its id is null: no Tramo, no OrgaoTramo, no
                // TramoServicio. A true flag means the user supplies that value.
                boolean tramoEditable = secuenciaRutaTramoCoeficienteVO.getTramoId() == null;
                boolean tramoCoeficienteEditable = secuenciaRutaTramoCoeficienteVO.getOrgaoTramoId() == null;
                boolean tramoServicioEditable = secuenciaRutaTramoCoeficienteVO.getTramoServicioId() == null;
                // A found Tramo pushes its km into the field; otherwise the VO's earlier km is put
                // back.
                if (!tramoEditable)
                {
                    dKmsReal.setValueBigDecimal(secuenciaRutaTramoCoeficienteVO.getKmReal());
                }
                else
                {
                    secuenciaRutaTramoCoeficienteVO.setKmReal(kmRealAntigo);
                }
                lblID.setValue(secuenciaRutaTramoCoeficienteVO.getTramoId() != null ? secuenciaRutaTramoCoeficienteVO.getTramoId().toString() : "");
                // A found TramoServicio must carry a travel time, since its hour and minute are
                // read here without a null check.
                if (!tramoServicioEditable)
                {
                    spHora.setValue(secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido().getHora());
                    spMinuto.setValue(secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido().getMinuto());
                }
                else
                {
                    secuenciaRutaTramoCoeficienteVO.setTiempoRecorrido(tiempoRecorridoAntigo);
                }
                // With an OrgaoTramo, coefficient 1 must be non-null. Coefficients 2 and 3 are
                // cleared to no selection and zero km first, so values from the previous via do
                // not remain when the new OrgaoTramo lacks them. Without an OrgaoTramo, these
                // controls keep what they showed.
                if (!tramoCoeficienteEditable)
                {
                    cboCoeficiente1.setText(secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa1().getDescCoeficiente());
                    ibxKm1.setValueBigDecimal(secuenciaRutaTramoCoeficienteVO.getKmCoeficiente1());
                    cboCoeficiente2.setSelectedIndex(-1);
                    ibxKm2.setValueBigDecimal(BigDecimal.ZERO);
                    cboCoeficiente3.setSelectedIndex(-1);
                    ibxKm3.setValueBigDecimal(BigDecimal.ZERO);
                    if (secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa2() != null)
                    {
                        cboCoeficiente2.setText(secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa2().getDescCoeficiente());
                        ibxKm2.setValueBigDecimal(secuenciaRutaTramoCoeficienteVO.getKmCoeficiente2());
                    }
                    if (secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa3() != null)
                    {
                        cboCoeficiente3.setText(secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa3().getDescCoeficiente());
                        ibxKm3.setValueBigDecimal(secuenciaRutaTramoCoeficienteVO.getKmCoeficiente3());
                    }
                }
                // Editability is reapplied after every via change, so a row can switch between
                // looked-up and user-entered values in either direction.
                dKmsReal.setReadonly(!tramoEditable);
                spHora.setReadonly(!tramoServicioEditable);
                spHora.setButtonVisible(tramoServicioEditable);
                spMinuto.setReadonly(!tramoServicioEditable);
                spMinuto.setButtonVisible(tramoServicioEditable);
                cboCoeficiente1.setDisabled(!tramoCoeficienteEditable);
                ibxKm1.setReadonly(!tramoCoeficienteEditable);
                cboCoeficiente2.setDisabled(!tramoCoeficienteEditable);
                ibxKm2.setReadonly(!tramoCoeficienteEditable);
                cboCoeficiente3.setDisabled(!tramoCoeficienteEditable);
                ibxKm3.setReadonly(!tramoCoeficienteEditable);
            }
        }
    }
}
