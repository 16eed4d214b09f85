package com.lanbemex.ventaboletos.enums;

public enum EstadoBilheteConsultarEnum {

	FATURADO, NAO_FATURADO, TODOS;
}
