/*
 * Drives the catalog services the way their search and edit windows do, against the database
 * shared through TelaSegurancaTeste. Each test saves records and clears the session, then checks
 * in turn that the HibernateSearchObject filter finds the row and that the service lookup the edit
 * window uses for duplicates returns it. After borrar, it checks that the active-only search no
 * longer finds the record. Rows that need fixed ids are written with native SQL. The driver
 * employee type 1 and company -1 are written only when missing, and payment method 88 is written
 * on every run.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaFormAutorizacao;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Escola;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.enums.TipoCarteiraDigital;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.GrupoCategoria;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Hotel;
import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.entidad.TipoEmpleado;
import com.lanbemex.ventaboletos.service.CategoriaFormAutorizacaoService;
import com.lanbemex.ventaboletos.service.ConductorService;
import com.lanbemex.ventaboletos.service.EmpleadoService;
import com.lanbemex.ventaboletos.service.EscolaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.GrupoCategoriaService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.HotelService;
import com.lanbemex.ventaboletos.service.TipoEmpleadoService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Catalog screens D to H, as their search and edit windows use the services: what is saved is
 * found by the search's filters, the duplicate lookup that the edit window runs before saving
 * finds it, and a deleted record leaves the search.
 */
public class Cat2CatalogosTelaTest extends TelaSegurancaTeste {

	/** The search of a Busqueda window: the name filter, active rows only. */
	private <T> List<T> pesquisar(Class<T> classe, String campo, String texto) {
		// Page size 20; the text is trimmed and wrapped in % so the LIKE is a contains match, e.g.
		// "LINHA CAT" becomes "%LINHA CAT%", and results are sorted by the same field.
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		busqueda.addFilterLike(campo, "%" + texto.trim().concat("%"));
		// Restricting to active rows means a record that borrar only deactivates also drops out of
		// the results.
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc(campo);
		return pesquisar(busqueda);
	}

	/**
	 * Saves an active country with a modification date; it is the parent that the state and school
	 * tests hang their states on.
	 */
	private Pais pais(String nome) {
		Pais pais = new Pais();
		pais.setNombpais(nome);
		pais.setActivo(Boolean.TRUE);
		pais.setFecmodif(new Date());
		return gravar(pais);
	}

	@Test
	public void estadoIncluiPesquisaRecusaRepetidoEExclui() throws Exception {
		EstadoService estadoService = context.getBean(EstadoService.class);
		Pais pais = pais("PAIS DOS ESTADOS");
		Estado estado = new Estado();
		estado.setNombestado("ESTADO CAT2");
		estado.setCveestado("EC");
		estado.setPais(pais);
		estadoService.suscribir(estado);
		limparSessao();

		// The state search as its window builds it: name contains "ESTADO CA", same country
		// entity, active, and id -1 excluded.
		HibernateSearchObject<Estado> busqueda = new HibernateSearchObject<Estado>(Estado.class, 20);
		busqueda.addFilterLike("nombestado", "%ESTADO CA%");
		busqueda.addFilterEqual("pais", pais);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterNotEqual("estadoId", -1);
		List<Estado> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());
		// what EditarEstadoController looks up to refuse a second state of that name and country
		assertEquals(1, estadoService.buscar("ESTADO CAT2", pais).size());

		// Reloads the state by the id the search returned and deletes that instance; after the
		// next session clear the same search object must find nothing.
		estadoService.borrar(estadoService.obtenerID(achados.get(0).getEstadoId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void escolaIncluiPesquisaPorCidadeEExclui() throws Exception {
		EscolaService escolaService = context.getBean(EscolaService.class);
		Estado estado = new Estado();
		estado.setNombestado("ESTADO DA ESCOLA");
		estado.setPais(pais("PAIS DA ESCOLA"));
		// The school's state and city are saved directly with gravar; only the school goes through
		// its service, and the search below filters by that city.
		estado.setActivo(Boolean.TRUE);
		gravar(estado);
		Ciudad ciudad = new Ciudad();
		ciudad.setNombciudad("CIDADE DA ESCOLA");
		ciudad.setEstado(estado);
		ciudad.setActivo(Boolean.TRUE);
		gravar(ciudad);

		Escola escola = new Escola();
		escola.setNombescola("ESCOLA CAT2");
		escola.setCiudad(ciudad);
		escolaService.suscribir(escola);
		limparSessao();

		HibernateSearchObject<Escola> busqueda = new HibernateSearchObject<Escola>(Escola.class, 20);
		busqueda.addFilterLike("nombescola", "%ESCOLA C%");
		// The city filter compares the entity, so only schools of this city are counted.
		busqueda.addFilterEqual("ciudad", ciudad);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// The edit window's duplicate check is keyed on both the name and the city.
		assertEquals(1, escolaService.buscar("ESCOLA CAT2", ciudad).size());

		escolaService.borrar(escolaService.obtenerID(escola.getEscolaId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void hotelGrupoRutaEGrupoCategoriaIncluemPesquisamEExcluem() throws Exception {
		HotelService hotelService = context.getBean(HotelService.class);
		Hotel hotel = new Hotel();
		hotel.setDeschotel("HOTEL CAT2");
		hotel.setDesctelefone("4133334444");
		hotelService.suscribir(hotel);

		GrupoRutaService grupoRutaService = context.getBean(GrupoRutaService.class);
		GrupoRuta grupoRuta = new GrupoRuta();
		grupoRuta.setDescGrupo("GRUPO LINHA CAT2");
		grupoRutaService.suscribir(grupoRuta);

		GrupoCategoriaService grupoCategoriaService = context.getBean(GrupoCategoriaService.class);
		GrupoCategoria grupoCategoria = new GrupoCategoria();
		grupoCategoria.setDescGrupo("GRUPO CATEGORIA CAT2");
		grupoCategoriaService.suscribir(grupoCategoria);
		limparSessao();

		assertEquals(1, pesquisarHotel().size());
		// Property names are passed as each entity maps them: descgrupo for GrupoRuta, descGrupo
		// for GrupoCategoria; the filter fails if the case is wrong.
		assertEquals(1, pesquisar(GrupoRuta.class, "descgrupo", "LINHA CAT").size());
		assertEquals(1, pesquisar(GrupoCategoria.class, "descGrupo", "CATEGORIA CAT").size());
		// the edit windows refuse a second record with the same name through these lookups
		assertEquals(1, hotelService.buscar("HOTEL CAT2").size());
		// GrupoRuta's name lookup is buscarPorNome, while hotel and category group use buscar.
		assertEquals(1, grupoRutaService.buscarPorNome("GRUPO LINHA CAT2").size());
		assertEquals(1, grupoCategoriaService.buscar("GRUPO CATEGORIA CAT2").size());

		// Each record is reloaded by id before borrar, and all three deletions are checked
		// together after a single session clear.
		hotelService.borrar(hotelService.obtenerID(hotel.getHotelId()));
		grupoRutaService.borrar(grupoRutaService.obtenerID(grupoRuta.getGrupoRutaId()));
		grupoCategoriaService.borrar(grupoCategoriaService.obtenerID(grupoCategoria.getGrupoCategoriaId()));
		limparSessao();
		assertTrue(pesquisarHotel().isEmpty());
		assertTrue(pesquisar(GrupoRuta.class, "descgrupo", "LINHA CAT").isEmpty());
		assertTrue(pesquisar(GrupoCategoria.class, "descGrupo", "CATEGORIA CAT").isEmpty());
	}

	/**
	 * Hotel search through the shared helper: a contains filter on deschotel, active only.
	 */
	private List<Hotel> pesquisarHotel() {
		return pesquisar(Hotel.class, "deschotel", "HOTEL CA");
	}

	/**
	 * A driver employee gets its driver record, whose nationality the search window copies to the
	 * employee before opening it; another type of employee gets none.
	 */
	@Test
	public void empregadoMotoristaGanhaCondutorComNacionalidade() throws Exception {
		EmpleadoService empleadoService = context.getBean(EmpleadoService.class);
		ConductorService conductorService = context.getBean(ConductorService.class);
		TipoEmpleadoService tipoEmpleadoService = context.getBean(TipoEmpleadoService.class);
		// the driver type is the one with id 1; the sequence is moved past it first
		if (tipoEmpleadoService.obtenerID(1) == null) {
			// NEXTVAL from DUAL consumes one value of TIPO_EMPLEADO_SEQ (Oracle syntax, like the
			// insert below); this runs only when no type with id 1 exists.
			sessao().createSQLQuery("select TIPO_EMPLEADO_SEQ.NEXTVAL from DUAL").list();
			// The row is written with the literal id 1, active flag 1 and description MOTORISTA.
			sessao().createSQLQuery("insert into TIPO_EMPLEADO (TIPOEMPLEADO_ID, DESCTIPO, ACTIVO) values (1, 'MOTORISTA', 1)").executeUpdate();
		}
		TipoEmpleado outro = new TipoEmpleado();
		outro.setDescTipo("GUICHE CAT2");
		outro.setActivo(Boolean.TRUE);
		gravar(outro);

		// The driver type is read back by id 1 so the employee references the persisted row.
		Empleado motorista = empregado("MOTORISTA CAT2", tipoEmpleadoService.obtenerID(1));
		// The nationality is set on the employee; the test expects saving it to produce a driver
		// record that carries the same value.
		motorista.setNacionalidade("BRASILEIRA");
		empleadoService.suscribir(motorista);
		// This employee uses the freshly saved non-driver type, so no driver record is expected
		// for it.
		Empleado guiche = empregado("GUICHE CAT2", outro);
		empleadoService.suscribir(guiche);
		limparSessao();

		assertEquals(1, pesquisar(Empleado.class, "nombEmpleado", "MOTORISTA CAT").size());
		assertEquals("BRASILEIRA", conductorService.buscarPorEmpleado(motorista.getEmpleadoId()).getNacionalidad());
		// For a non-driver employee the driver lookup returns null.
		assertEquals(null, conductorService.buscarPorEmpleado(guiche.getEmpleadoId()));

		// Only the non-driver employee is deleted; the driver employee stays and must still be
		// found.
		empleadoService.borrar(empleadoService.obtenerID(guiche.getEmpleadoId()));
		limparSessao();
		assertTrue(pesquisar(Empleado.class, "nombEmpleado", "GUICHE CAT").isEmpty());
		assertFalse(pesquisar(Empleado.class, "nombEmpleado", "MOTORISTA CAT").isEmpty());
	}

	/**
	 * The authorization form window of the category screen: the form saved for a category and a
	 * company is found for that pair, and deleting it removes it from the category's forms.
	 */
	@Test
	public void formularioDeAutorizacaoDaCategoriaGravaEApaga() {
		// The category and the company are saved directly; the form only links that pair.
		CategoriaFormAutorizacaoService formService = context.getBean(CategoriaFormAutorizacaoService.class);
		Categoria categoria = new Categoria();
		categoria.setDesccategoria("CATEGORIA DO FORMULARIO");
		categoria.setActivo(Boolean.TRUE);
		gravar(categoria);
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA DO FORMULARIO");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);

		CategoriaFormAutorizacao form = new CategoriaFormAutorizacao();
		form.setCategoria(categoria);
		form.setEmpresa(empresa);
		// salvar fills the form's id, which is compared below with the id of the record found by
		// the pair.
		formService.salvar(form);
		limparSessao();

		// The lookup uses the pair of ids after the session clear and must return the same record.
		CategoriaFormAutorizacao salvo = formService.pesquisarPorCategoriaEmpresa(categoria.getCategoriaId(), empresa.getEmpresaId());
		assertEquals(form.getCategoriaFormAutorizacaoId(), salvo.getCategoriaFormAutorizacaoId());

		formService.borrar(salvo);
		limparSessao();
		// After deletion, the category's list of forms is empty rather than null.
		assertTrue(formService.obtenerTodosPorCategoria(categoria.getCategoriaId()).isEmpty());
	}

	/**
	 * The payment method window: an existing method is changed (the change is audited under the
	 * "all companies" company, -1) and deleted.
	 */
	@Test
	public void formaPagoAlteraEApaga() {
		FormaPagoService formaPagoService = context.getBean(FormaPagoService.class);
		// Company -1 can only be created by native SQL because of its fixed id; count(*) is read
		// as a Number, whose concrete type depends on the JDBC driver, then compared with zero.
		if (((Number) sessao().createSQLQuery("select count(*) from EMPRESA where EMPRESA_ID = -1").uniqueResult()).intValue() == 0) {
			sessao().createSQLQuery("insert into EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) values (-1, 'TODAS', 0, 1, 1, SYSDATE, 1)").executeUpdate();
		}
		// Id 88 is written as a literal, and every later call reads it back as (short) 88, the
		// type obtenerID takes here.
		sessao().createSQLQuery("insert into FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF) values (88, 'VALE CAT2', 'VC', 1, SYSDATE)").executeUpdate();

		// the window reloads the method and saves it in a later request
		FormaPago formaPago = formaPagoService.obtenerID((short) 88);
		// From here formaPago is detached, so the new description reaches the database only
		// through actualizacion.
		limparSessao();
		formaPago.setDescpago("VALE CAT2 NOVO");
		formaPagoService.actualizacion(formaPago);
		limparSessao();

		// Both the contains search and the exact description lookup see the new name.
		assertEquals(1, pesquisar(FormaPago.class, "descpago", "VALE CAT2 N").size());
		assertEquals(1, formaPagoService.buscarPorDescricao("VALE CAT2 NOVO").size());

		formaPagoService.borrar(formaPagoService.obtenerID((short) 88));
		limparSessao();
		// Searching the shared prefix "VALE CAT2" finds nothing, so neither the old nor the new
		// description survives the deletion.
		assertTrue(pesquisar(FormaPago.class, "descpago", "VALE CAT2").isEmpty());
		// the window's wallet types take their descriptions when Hibernate loads the entity
		assertEquals("TEF", TipoCarteiraDigital.TEF.toString());
	}

	/**
	 * Returns the employee unsaved; the caller saves it with suscribir.
	 */
	private Empleado empregado(String nome, TipoEmpleado tipo) {
		Empleado empleado = new Empleado();
		empleado.setNombEmpleado(nome);
		// The key is the first three characters of the name, e.g. "MOTORISTA CAT2" gives "MOT"; a
		// name shorter than three characters makes substring throw.
		empleado.setCveEmpleado(nome.substring(0, 3));
		empleado.setTipoEmpleado(tipo);
		return empleado;
	}
}
