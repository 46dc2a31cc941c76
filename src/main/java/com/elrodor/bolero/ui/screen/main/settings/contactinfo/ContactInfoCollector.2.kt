package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.CityWithPostalCode
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.state.ContactInfoUiState

import kotlinx.coroutines.flow.FlowCollector

class ContactInfoCollector(
    private val viewModel: ContactInfoViewModel,
    private val resources: BoleroResources,
) : FlowCollector<NetworkDataState> {

    /**
     * A missing mail address, phone number list or city becomes an empty value, but the postal
     * code stays null. Only mobile numbers are listed.
     */
    override suspend fun emit(value: NetworkDataState) {
        viewModel.dataState.value = value.transform(
            initLambda = { data ->
                ContactInfoUiState(
                    email = data.mailAddress?.email ?: "",
                    phoneNumberList = data.phoneNumbers?.mobile?.map { it.phoneNumber }
                        ?: emptyList(),
                    address = CityWithPostalCode(
                        postalCode = data.houseAddress?.zip,
                        city = data.houseAddress?.city ?: "",
                    ),
                    showPsnMasterWarning = resources.isPSNMaster,
                )
            },
        )
    }
}
