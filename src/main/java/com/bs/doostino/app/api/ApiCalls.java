/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface; a Retrofit instance
 * generates the implementation, and each method builds its request from its annotations and
 * arguments. The calls fall into groups: sign-up, code checks and token refresh; profile, media
 * and settings; chat, groups and reactions; stories; search; store, gifts and payments; and admin
 * moderation and statistics. Every method returns an unexecuted Call, which the caller runs once
 * with execute or enqueue. The converter set on that Retrofit instance turns each response body
 * into the declared model type. Relative paths resolve against that instance's base URL, and the
 * interface itself keeps no state.
 */
package com.bs.doostino.app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bs.doostino.app.model.AdminChartResponse;
import com.bs.doostino.app.model.AdminChatResponse;
import com.bs.doostino.app.model.AdminChatResponse2;
import com.bs.doostino.app.model.AdminChatroomUserResponse;
import com.bs.doostino.app.model.AdminZenleRenResponse;
import com.bs.doostino.app.model.AdminReportResponse;
import com.bs.doostino.app.model.AdminServiceStateResponse;
import com.bs.doostino.app.model.AdminUserAvatarResponse;
import com.bs.doostino.app.model.AdminUserMessageResponse;
import com.bs.doostino.app.model.AdminUserPaymentResponse;
import com.bs.doostino.app.model.AdminUserReportResponse;
import com.bs.doostino.app.model.AdminUsersBlockResponse;
import com.bs.doostino.app.model.AppSettingResponse;
import com.bs.doostino.app.model.AppsResponse;
import com.bs.doostino.app.model.BlockUser;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.ChatHistory2;
import com.bs.doostino.app.model.ChatListResponse;
import com.bs.doostino.app.model.ChatResponse;
import com.bs.doostino.app.model.ChatUploadResponse;
import com.bs.doostino.app.model.CheckCodeResponse;
import com.bs.doostino.app.model.CheckGiftResponse;
import com.bs.doostino.app.model.CompareFaceResponse;
import com.bs.doostino.app.model.CreditShopPackageResponse;
import com.bs.doostino.app.model.CreditShopPurchaseResponse;
import com.bs.doostino.app.model.DeletedChatListResponse;
import com.bs.doostino.app.model.GiftFeasibilityResponse;
import com.bs.doostino.app.model.GiftResponse;
import com.bs.doostino.app.model.GroupListResponse;
import com.bs.doostino.app.model.IMEIUserResponse;
import com.bs.doostino.app.model.NoticeResponse;
import com.bs.doostino.app.model.PackageResponse;
import com.bs.doostino.app.model.PaymentZarrinResponse;
import com.bs.doostino.app.model.ProfileLikerResponse;
import com.bs.doostino.app.model.ProfileLikesResponse;
import com.bs.doostino.app.model.ProfileResponse;
import com.bs.doostino.app.model.ProfileUploadResponse;
import com.bs.doostino.app.model.ProfileVisitResponse;
import com.bs.doostino.app.model.ReactionSetResponse;
import com.bs.doostino.app.model.ResendSocialCodeResponse;
import com.bs.doostino.app.model.SearchRandomResponse;
import com.bs.doostino.app.model.SearchResponse;
import com.bs.doostino.app.model.SignupResponse;
import com.bs.doostino.app.model.SocialSignupMobileResponse;
import com.bs.doostino.app.model.SocialSignupResponse;
import com.bs.doostino.app.model.StatusResponse;
import com.bs.doostino.app.model.StoreCheckResponse;
import com.bs.doostino.app.model.StoreRecentResponse;
import com.bs.doostino.app.model.StoryLikeParam;
import com.bs.doostino.app.model.StoryLikeResponse;
import com.bs.doostino.app.model.StoryResponse;
import com.bs.doostino.app.model.StoryVisitResponse;
import com.bs.doostino.app.model.SupportMessageResponse;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.TransferResponse;
import com.bs.doostino.app.model.UserBuySuccessResponse;
import com.bs.doostino.app.model.UserGiftResponse;
import com.bs.doostino.app.model.UserNotifsResponse;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.model.VersionCheckResponse;
import com.bs.doostino.app.model.VersionUpdateResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Many endpoints appear more than once as overloads with different argument sets. Retrofit treats
 * each Java method on its own, so an overload sends only the parts or query parameters it declares
 * and fills in nothing for the ones it omits.
 */
public interface ApiCalls {
    /**
     * The body goes out exactly as the caller built it, and its own content type becomes the
     * request's Content-Type. This overload reads the reply as ProfileUploadResponse, while the
     * multipart overload below posts to the same path and reads it as StatusResponse.
     */
    @POST("profile/upload")
    Call<ProfileUploadResponse> profileUpload(@Body RequestBody item);

    /**
     * The story is created from a caller-built body, so every field the server needs must already
     * be inside that body; nothing is added here.
     */
    @POST("story")
    Call<StatusResponse> StoryAdd(@Body RequestBody item);

    /**
     * With Multipart, a MultipartBody.Part argument carries no name in its Part annotation,
     * because the part already holds its own Content-Disposition header; Retrofit adds it to the
     * form unchanged.
     */
    @Multipart
    @POST("profile/upload")
    Call<StatusResponse> profileUpload(@Part MultipartBody.Part itm);

    /**
     * page is a primitive int, so it is always sent, and 0 or a negative number reaches the server
     * as written.
     */
    @GET("user/notifs")
    Call<UserNotifsResponse> UserNotif(@Query("page") int page);

    /**
     * The Retrofit converter turns each String part into a request body, so the installed
     * converter factory decides whether the text arrives quoted. A null argument is skipped, and
     * the request then lacks that part entirely rather than carrying an empty one.
     */
    @Multipart
    @POST("user/report")
    Call<StatusResponse> userReport(@Part("reportedUserId") String reportedUserId,
                                    @Part("reason") String reason);

    /**
     * The trailing slash stays in the URL Retrofit builds; removing it changes the path the server
     * receives.
     */
    @Multipart
    @POST("auth/social/resendCode/")
    Call<ResendSocialCodeResponse> resendSocialCode(@Part("userId") String userId);

    /**
     * This posts to the same route as the full profile overload below but sends only the invite
     * code part, so every other profile field is absent from the request.
     */
    @Multipart
    @POST("profile/set")
    Call<StatusResponse> profileSet(@Part("inviteCode") String inviteCode);

    /**
     * The four flags are Boolean wrappers, so a null one is dropped from the form, while true or
     * false goes through the converter like the strings. A caller can therefore leave out any
     * field, text or flag, by passing null.
     */
    @Multipart
    @POST("profile/set")
    Call<StatusResponse> profileSet(@Part("name") String name,
                                    @Part("gender") String gender,
                                    @Part("age") String age,
                                    @Part("city") String city,
                                    @Part("country") String country,
                                    @Part("inviteCode") String inviteCode,
                                    @Part("location") String location,
                                    @Part("about") String about,
                                    @Part("isPrivate") Boolean isPrivate,
                                    @Part("isCallAvailable") Boolean isCallAvailable,
                                    @Part("isGhostMode") Boolean isGhostMode,
                                    @Part("isGameAvailable") Boolean isGameAvailable);

    /**
     * Same route as profileSet, carrying only the location part; the location text is neither
     * parsed nor checked before sending.
     */
    @Multipart
    @POST("profile/set")
    Call<StatusResponse> locationSet(@Part("location") String location);

    /**
     * updateProfile is a Boolean wrapper, so null omits it. The two-argument overload below never
     * sends it at all.
     */
    @Multipart
    @POST("profile/set/config")
    Call<StatusResponse> ProfileSetConfig(@Part("key") String key,
                                          @Part("value") String value,
                                          @Part("updateProfile") Boolean updateProfile);
    @Multipart
    @POST("profile/set/config")
    Call<StatusResponse> ProfileSetConfig(@Part("key") String key,
                                          @Part("value") String value);

    /**
     * The Authorization header is set from the argument for this call only and is sent exactly as
     * given, so any scheme prefix must already be in the string. A null token leaves the header
     * out.
     */
    @GET("profile/get")
    Call<ProfileResponse> profileAuth(@Header("Authorization") String token);

    /**
     * Same route with no header argument; any authorization this request carries comes from how
     * the Retrofit or OkHttp client behind the service was configured.
     */
    @GET("profile/get")
    Call<ProfileResponse> profile();

    @POST("profile/upload/doc")
    Call<StatusResponse> profileUploadDoc(@Body RequestBody it);

    /**
     * This goes to the v2 upload route but parses the same ProfileUploadResponse as profileUpload,
     * so a caller can switch routes without changing how it reads the reply.
     */
    @POST("profile/upload/v2")
    Call<ProfileUploadResponse> profileUploadAI(@Body RequestBody item);

    /**
     * Posts the given document URL as the url part to the admin avatar verification route and
     * reads back only a status.
     */
    @Multipart
    @POST("admin/user/verify/avatar")
    Call<StatusResponse> docDelete(@Part("url") String doc_url);

    /**
     * All thirteen values travel as separate string parts in declaration order. Adjacent arguments
     * share the String type, such as gender, age and name, so a call site that swaps two of them
     * still compiles and sends the wrong field.
     */
    @Multipart
    @POST("auth/signup/social/mobile")
    Call<SocialSignupMobileResponse> SocialSignUpMobile(@Part("mobile") String mobile,
                                                        @Part("accountId") String accountId,
                                                        @Part("gender") String gender,
                                                        @Part("age") String age,
                                                        @Part("name") String name,
                                                        @Part("city") String city,
                                                        @Part("country") String country,
                                                        @Part("verKey") String verKey,
                                                        @Part("fcm") String fcm,
                                                        @Part("device") String device,
                                                        @Part("bluetoothID") String bluetoothID,
                                                        @Part("imei") String imei,
                                                        @Part("timezone") String timezone);

    /**
     * bluetoothID and imei are sent as given, and a null one is left out. The four-argument
     * overload below posts to the same route without them or the timezone.
     */
    @Multipart
    @POST("auth/social/token/mobile")
    Call<SocialSignupResponse> SocialTokenMobile(@Part("mobile") String mobile,
                                                 @Part("accountId") String accountId,
                                                 @Part("bluetoothID") String bluetoothID,
                                                 @Part("imei") String imei,
                                                 @Part("device") String device,
                                                 @Part("verKey") String verKey,
                                                 @Part("timezone") String timezone);

    @Multipart
    @POST("auth/social/token/mobile")
    Call<SocialSignupResponse> SocialTokenMobile(@Part("mobile") String mobile,
                                                 @Part("accountId") String accountId,
                                                 @Part("verKey") String verKey,
                                                 @Part("device") String device);

    /**
     * This shorter form posts to the same route as the thirteen-part sign-up, but gender, age,
     * name, city, country and the device identifiers are never sent from it.
     */
    @Multipart
    @POST("auth/signup/social/mobile")
    Call<SocialSignupMobileResponse> SocialSignUpMobile(@Part("mobile") String mobile,
                                                        @Part("accountId") String accountId,
                                                        @Part("verKey") String verKey,
                                                        @Part("fcm") String fcm,
                                                        @Part("device") String device);

    /**
     * The parts follow the same order as the seven-part SocialTokenMobile minus its leading
     * mobile. The route ends in a slash, unlike the mobile token route.
     */
    @Multipart
    @POST("auth/social/token/")
    Call<SocialSignupResponse> SocialToken(@Part("accountId") String accountId,
                                           @Part("bluetoothID") String bluetoothID,
                                           @Part("imei") String imei,
                                           @Part("device") String device,
                                           @Part("verKey") String verKey,
                                           @Part("timezone") String timezone);

    /**
     * The fields and order match the long SocialSignUpMobile minus the leading mobile. The reply,
     * though, is parsed as SocialSignupResponse rather than SocialSignupMobileResponse.
     */
    @Multipart
    @POST("auth/signup/social/")
    Call<SocialSignupResponse> SocialSignUp(@Part("accountId") String accountId,
                                            @Part("gender") String gender,
                                            @Part("age") String age,
                                            @Part("name") String name,
                                            @Part("city") String city,
                                            @Part("country") String country,
                                            @Part("verKey") String verKey,
                                            @Part("fcm") String fcm,
                                            @Part("device") String device,
                                            @Part("bluetoothID") String bluetoothID,
                                            @Part("imei") String imei,
                                            @Part("timezone") String timezone);

    /**
     * noseen is a primitive boolean, so this overload always sends it as true or false; the
     * one-argument overload below omits it altogether.
     */
    @GET("chat/notice")
    Call<NoticeResponse> Notice(@Query("page") int page,
                                @Query("noseen") boolean noseen);

    @GET("chat/notice")
    Call<NoticeResponse> Notice(@Query("page") int page);

    /**
     * cafe, myket and google are Strings rather than booleans, so the caller decides their exact
     * text, and a null one is dropped from the query string.
     */
    @GET("store/packages")
    Call<PackageResponse> StorePackage(@Query("cafe") String isCafe,
                                       @Query("myket") String isMyket,
                                       @Query("google") String isGoogle);

    /**
     * All three filters are Strings; a null one is left out, so for example passing null for
     * accountId queries by subscribeType and type alone.
     */
    @GET("store/packages")
    Call<PackageResponse> StorePackageBySubscribeType(@Query("subscribeType") String subscribeType,
                                                      @Query("type") String type,
                                                      @Query("accountId") String accountId);

    @GET("store/packages")
    Call<PackageResponse> StorePackage(@Query("type") String type);


    /**
     * This is the fullest package query, and every parameter is a String that is dropped when
     * null. Passing a type with null for the other five produces the same query as the
     * one-argument StorePackage above.
     */
    @GET("store/packages")
    Call<PackageResponse> StorePackage(@Query("type") String type,
                                       @Query("cafe") String isCafe,
                                       @Query("myket") String isMyket,
                                       @Query("google") String isGoogle,
                                       @Query("subscribeType") String subscribeType,
                                       @Query("version") String version);


    @GET("service/apps")
    Call<AppsResponse> Apps();

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped for this request, unlike the relative routes around it.
     */
    @GET("/store/recent-purchases")
    Call<StoreRecentResponse> StoreRecent(@Query("count") int count);

    @GET("store/user/buys/success")
    Call<UserBuySuccessResponse> userBuySuccess();

    /**
     * The response body is converted straight into List<ChatHistory>, so the server must reply
     * with a top-level list rather than a wrapper object. A null messageId drops that parameter,
     * while page is always sent.
     */
    @GET("chat/history")
    Call<List<ChatHistory>> ChatHistory(@Query("chatId") String chatId,
                                        @Query("page") int page,
                                        @Query("messageId") String messageId);

    /**
     * Two overloads share chat/list: this one pages through chats by number, and the one below
     * sends a chatId and no page at all.
     */
    @GET("chat/list")
    Call<ChatListResponse> ChatList(@Query("page") int page);

    @GET("chat/history")
    Call<List<ChatHistory>> ChatHistory(@Query("chatId") String chatId,
                                        @Query("messageId") String messageId);

    @GET("chat/list")
    Call<ChatListResponse> ChatList(@Query("chatId") String chatId);

    /**
     * Only the other user's id is sent, and the reply is read as ChatResponse instead of the
     * StatusResponse most chat actions here return.
     */
    @POST("chat/new")
    @Multipart
    Call<ChatResponse> ChatNew(@Part("userId") String userId);

    @POST("chat/markAsRead")
    @Multipart
    Call<StatusResponse> ChatMarkAsRead(@Part("messageId") String messageId);

    @POST("chat/undelete")
    @Multipart
    Call<StatusResponse> ChatUndelete(@Part("chatId") String chatId);

    /**
     * status is a Boolean wrapper, so null omits the part rather than sending false.
     */
    @POST("chat/set/status")
    @Multipart
    Call<StatusResponse> SetChatRequestStatus(@Part("chatId") String chatId,
                                              @Part("status") Boolean status);

    @POST("chat/message/force")
    @Multipart
    Call<StatusResponse> ChatMessageForce(@Part("chatId") String chatId,
                                          @Part("userId") String userId,
                                          @Part("message") String message);

    @POST("chat/group/join")
    @Multipart
    Call<StatusResponse> GroupJoin(@Part("chatId") String chatId);

    @GET("chat/group")
    Call<GroupListResponse> GroupList(@Query("page") int page);


    /**
     * No arguments are taken, so the request names no chat; what it removes is decided on the
     * server side.
     */
    @DELETE("chat/permanent")
    Call<StatusResponse> DelteChatPermanent();

    /**
     * This mixes an unnamed file part with two named string parts; the file part keeps the headers
     * it was built with. The Body overload below reaches the same route but parses a
     * ChatUploadResponse.
     */
    @POST("chat/upload")
    @Multipart
    Call<StatusResponse> ChatUpload(@Part MultipartBody.Part itm,
                                    @Part("chatId") String chatId,
                                    @Part("type") String type);

    @POST("chat/upload")
    Call<ChatUploadResponse> ChatUpload(@Body RequestBody item);

    /**
     * The Headers annotation adds a fixed X-Api-Key header to every request this method makes.
     * Because the POST annotation holds a full URL, Retrofit sends the request to that host
     * instead of resolving it against the base URL, and it keeps the query string exactly as
     * written there.
     */
    @Headers("X-Api-Key:YOUR_FACE_API_KEY")
    @POST("https://face-verify.example/api/v1/verification/verify?face_plugins=landmarks&face_plugins=gender&face_plugins=age&face_plugins=pose")
    Call<CompareFaceResponse> Compare(@Body RequestBody item);

    /**
     * Takes the same arguments as ChatHistory but uses another route, and the reply is a
     * ChatHistory2 object instead of a bare list.
     */
    @GET("chat/history/v2")
    Call<ChatHistory2> ChatHistoryV2(@Query("chatId") String chatId,
                                     @Query("page") int page,
                                     @Query("messageId") String messageId);

    /**
     * The signature is identical to ChatHistoryV2 apart from the route, and both parse into
     * ChatHistory2.
     */
    @GET("chat/history/v3")
    Call<ChatHistory2> ChatHistoryV3(@Query("chatId") String chatId,
                                     @Query("page") int page,
                                     @Query("messageId") String messageId);


    @GET("chat/list/v2")
    Call<ChatListResponse> ChatListV2(@Query("chatId") String chatId);

    /**
     * reaction is a primitive int, so it is always sent and goes through the converter as a part
     * like the strings. The remove call below sends only the message id and parses the same
     * response type.
     */
    @Multipart
    @POST("chat/reaction/set")
    Call<ReactionSetResponse> ChatReactionSet(@Part("messageId") String messageId,
                                              @Part("reaction") int reaction);

    @Multipart
    @POST("chat/reaction/remove")
    Call<ReactionSetResponse> ChatReactionRemove(@Part("messageId") String messageId);

    /**
     * Sends the refresh token and the current token as separate parts, plus verKey and timezone,
     * and parses the reply into Token. Any null argument is left out of the form.
     */
    @Multipart
    @POST("auth/refresh/")
    Call<Token> authRefresh(@Part("refToken") String refToken,
                            @Part("token") String token,
                            @Part("verKey") String verKey,
                            @Part("timezone") String timezone);

    /**
     * This and the two DELETE routes below take their target as a query parameter rather than a
     * path segment. A null id drops the parameter, so the request then names no target.
     */
    @DELETE("chat")
    Call<StatusResponse> DeleteChatRoom(@Query("chatId") String chatId);

    /**
     * Unlike resendSocialCode, this route is read as a CheckCodeResponse.
     */
    @POST("auth/resendCode/")
    @Multipart
    Call<CheckCodeResponse> resendCode(@Part("userId") String userId);


    /**
     * A Path value cannot be null: Retrofit throws IllegalArgumentException when the request is
     * built. The value is URL-encoded, so an id containing a slash becomes one encoded segment.
     */
    @GET("profile/get/{userId}/view")
    Call<ProfileResponse> profileUserView(@Path("userId") String userId);


    @DELETE("chat/messages")
    Call<StatusResponse> DeleteChatHistory(@Query("chatId") String chatId);

    @DELETE("chat/message")
    Call<StatusResponse> DeleteChatMessage(@Query("messageId") String messageId);

    /**
     * page and count are primitives and always sent. name and sort are dropped when null, but an
     * empty string is still sent as an empty parameter.
     */
    @GET("user/list")
    Call<Users> UserList(@Query("page") int page,
                         @Query("count") int count,
                         @Query("name") String name,
                         @Query("sort") String sort);

    /**
     * The paging pair is the same as in UserList, but the argument order here puts subscribeType
     * first and name last.
     */
    @GET("user/subscription/list")
    Call<Users> SubscriptionUserList(@Query("subscribeType") String subscribeType,
                                     @Query("page") int page,
                                     @Query("count") int count,
                                     @Query("name") String name);

    /**
     * Both block listings return bare lists of BlockUser; this one hits user/block/me, while
     * UserBlockGet below hits user/block.
     */
    @GET("user/block/me")
    Call<List<BlockUser>> UserBlockMe(@Query("page") int page);

    @POST("profile/upload/gallery")
    Call<ProfileUploadResponse> profileUploadGallery(@Body RequestBody item);

    @POST("admin/group/avatar")
    Call<ProfileUploadResponse> adminGroupAvatarUpload(@Body RequestBody item);



    @POST("admin/user/avatar")
    Call<ProfileUploadResponse> adminProfileUpload(@Body RequestBody item);

    @DELETE("admin/user/avatar/{userId}")
    Call<StatusResponse> adminAvatarDelete(@Path("userId") String userId);

    /**
     * The leading slash resolves this path from the host root and ignores any path in the base
     * URL, unlike the relative adminAvatarDelete above.
     */
    @DELETE("/admin/user/photos/{userId}")
    Call<StatusResponse> adminDeleteAllPhotos(@Path("userId") String userId);

    /**
     * The URL takes galleryId then userId in the same order as the arguments, and both are
     * required, since a null path value throws.
     */
    @DELETE("admin/user/gallery/{galleryId}/{userId}")
    Call<StatusResponse> adminGalleryDelete(@Path("galleryId") String galleryId,
                                            @Path("userId") String userId);

    @GET("user/block")
    Call<List<BlockUser>> UserBlockGet(@Query("page") int page);


    @GET("profile/get/{userId}")
    Call<ProfileResponse> profileUser(@Path("userId") String userId);


    @GET("admin/user/avatars")
    Call<AdminUserAvatarResponse> adminUserAvatars(
            @Query("page") int page,
            @Query("sortDirection") String sort_direction);


    /**
     * This overload adds a userId filter; the two-argument version above sends no userId parameter
     * at all.
     */
    @GET("admin/user/avatars")
    Call<AdminUserAvatarResponse> adminUserAvatars(
            @Query("page") int page,
            @Query("sortDirection") String sort_direction,
            @Query("userId") String userId);

    /**
     * action is a free string sent as a part, and nothing in this method restricts which values it
     * can take.
     */
    @POST("profile/like")
    @Multipart
    Call<StatusResponse> profileLike(@Part("action") String action,
                                     @Part("userId") String userId);

    @POST("user/block")
    @Multipart
    Call<StatusResponse> UserBlock(@Part("userId") String userId);

    @POST("user/unblock")
    @Multipart
    Call<StatusResponse> UserUnBlock(@Part("userId") String userId);

    @POST("user/fcm/")
    @Multipart
    Call<StatusResponse> userFcm(@Part("fcm") String fcm);

    /**
     * searchtype is URL-encoded and inserted as the last path segment, so it selects the route,
     * and a null value throws when the request is built.
     */
    @GET("user/search/{searchtype}")
    Call<SearchResponse> UserSearch(@Path("searchtype") String searchtype,
                                    @Query("page") int page,
                                    @Query("name") String name);

    /**
     * The ints and booleans are primitives, so minAge, maxAge and every flag reach the server even
     * when a filter is meant to be off. Only the String parameters can be left out by passing
     * null.
     */
    @GET("user/search/{searchtype}")
    Call<SearchResponse> UserSearchFilter(@Path("searchtype") String searchtype,
                                          @Query("gender") String gender,
                                          @Query("minAge") int minAge,
                                          @Query("maxAge") int maxAge,
                                          @Query("sameCity") boolean sameCity,
                                          @Query("sameProvince") boolean sameProvince,
                                          @Query("city") String city,
                                          @Query("province") String province,
                                          @Query("page") int page,
                                          @Query("name") String name,
                                          @Query("isGallery") boolean isGallery,
                                          @Query("online") boolean online,
                                          @Query("isVIP") boolean isVIP);

    /**
     * The route is fixed to region and has no sameCity or sameProvince flags, with city and
     * province passed directly.
     */
    @GET("user/search/region")
    Call<SearchResponse> UserSearchRegion(@Query("gender") String gender,
                                          @Query("minAge") int minAge,
                                          @Query("maxAge") int maxAge,
                                          @Query("city") String city,
                                          @Query("province") String province,
                                          @Query("page") int page,
                                          @Query("name") String name,
                                          @Query("isGallery") boolean isGallery);


    /**
     * Unlike the GET searches, this one posts its filters as multipart parts, so the ints and
     * booleans are converted into part bodies instead of query text.
     */
    @POST("user/search/today")
    @Multipart
    Call<SearchResponse> UserSearchToday(@Part("gender") String gender,
                                         @Part("minAge") int minAge,
                                         @Part("maxAge") int maxAge,
                                         @Part("sameCity") boolean sameCity,
                                         @Part("sameProvince") boolean sameProvince,
                                         @Part("page") int page,
                                         @Part("name") String name,
                                         @Part("isGallery") boolean isGallery);

    /**
     * Pages by a SearchResponse.Cursor object instead of a page number. The converter serializes
     * the cursor into a part body, so its wire form depends on that converter, and a null cursor
     * omits the part.
     */
    @POST("user/online/v2")
    @Multipart
    Call<SearchResponse> UserOnlineV2(@Part("cursor") SearchResponse.Cursor cursor,
                                      @Part("name") String name,
                                      @Part("gender") String gender,
                                      @Part("minAge") int minAge,
                                      @Part("maxAge") int maxAge,
                                      @Part("sameCity") boolean sameCity,
                                      @Part("sameProvince") boolean sameProvince,
                                      @Part("isGallery") boolean isGallery);

    @POST("user/online")
    @Multipart
    Call<SearchResponse> UserOnline(@Part("page") int page,
                                    @Part("name") String name);

    /**
     * The part is named isOnline here, while UserSearchFilter's query uses online. Names are sent
     * literally, so each must match its own route.
     */
    @POST("user/search/vip")
    @Multipart
    Call<SearchResponse> UserSearchVIP(@Part("gender") String gender,
                                       @Part("minAge") int minAge,
                                       @Part("maxAge") int maxAge,
                                       @Part("sameCity") boolean sameCity,
                                       @Part("sameProvince") boolean sameProvince,
                                       @Part("page") int page,
                                       @Part("name") String name,
                                       @Part("isGallery") boolean isGallery,
                                       @Part("isOnline") boolean isOnline,
                                       @Part("isVIP") boolean isVIP);

    @GET("profile/get/mylikes")
    Call<ProfileLikesResponse> profileMyLikes(@Query("page") int page);

    @DELETE("profile/like/{likeId}")
    Call<StatusResponse> profileLikeDelete(@Path("likeId") String likeId);

    @DELETE("profile/avatar")
    Call<StatusResponse> profileDelete();


    /**
     * Two overloads share this name but not the route. Without an id it deletes profile/gallery
     * and parses ProfileUploadResponse; with one it deletes profile/gallery/{galleryId} and parses
     * StatusResponse.
     */
    @DELETE("profile/gallery")
    Call<ProfileUploadResponse> profileDeleteGallery();

    @DELETE("profile/gallery/{galleryId}")
    Call<StatusResponse> profileDeleteGallery(@Path("galleryId") String galleryId);

    @POST("auth/signup/")
    @Multipart
    Call<SignupResponse> SignUp(@Part("mobile") String mobile,
                                @Part("gender") String gender,
                                @Part("age") String age,
                                @Part("name") String name,
                                @Part("city") String city,
                                @Part("verKey") String verKey,
                                @Part("fcm") String fcm);

    /**
     * VersionCheck ends its path with a slash while VersionUpdate below does not; both send only
     * verKey.
     */
    @POST("auth/version/check/")
    @Multipart
    Call<VersionCheckResponse> VersionCheck(@Part("verKey") String verKey);

    @GET("profile/get/likes/v2")
    Call<ProfileLikerResponse> profileGetLiker(@Query("page") int page);

    @GET("user/chat/deleted")
    Call<DeletedChatListResponse> UserChatDeleted(@Query("page") int page);

    @POST("auth/version/update")
    @Multipart
    Call<VersionUpdateResponse> VersionUpdate(@Part("verKey") String verKey);

    @POST("auth/checkCode/")
    @Multipart
    Call<CheckCodeResponse> authCheckCode(@Part("code") String code,
                                          @Part("userId") String userId,
                                          @Part("verKey") String verKey);

    /**
     * Sends the same three parts in the same order as authCheckCode, but to the social route.
     */
    @POST("auth/social/checkCode/")
    @Multipart
    Call<CheckCodeResponse> socialCheckCode(@Part("code") String code,
                                            @Part("userId") String userId,
                                            @Part("verKey") String verKey);

    @DELETE("user/remove")
    Call<StatusResponse> UserDelete();

    @DELETE("profile/visits")
    Call<StatusResponse> DeleteProfileVisit();

    @DELETE("profile/notifs")
    Call<StatusResponse> DeleteProfileNotifs();

    @GET("profile/get/visit/v2")
    Call<ProfileVisitResponse> profileGetVisit(@Query("page") int page);

    @GET("gift")
    Call<GiftResponse> Gift(@Query("label") String label);

    @GET("admin/user/gifts")
    Call<UserGiftResponse> AdminUserGifts(@Query("page") int page,
                                          @Query("label") String label,
                                          @Query("userId") String userId);

    @GET("admin/user/transfers")
    Call<TransferResponse> AdminUserTransfer(@Query("page") int page,
                                             @Query("userId") String userId);

    /**
     * approved and deleted are primitive booleans, so both filters are sent on every call.
     */
    @GET("admin/user/stories")
    Call<StoryResponse> AdminStories(@Query("page") int page,
                                     @Query("approved") boolean approved,
                                     @Query("deleted") boolean deleted);

    /**
     * The part is named storyId though the argument is called story. The Boolean approved is
     * dropped when null.
     */
    @POST("admin/user/story/approve")
    @Multipart
    Call<StatusResponse> ApproveStory(@Part("storyId") String story,
                                      @Part("approved") Boolean approved);

    @DELETE("admin/story/{storyId}")
    Call<StatusResponse> AdminStoryDelete(@Path("storyId") String storyId);

    @GET("gift/check")
    Call<CheckGiftResponse> GiftCheck(@Query("label") String label);

    @GET("admin/user/check-gift")
    Call<CheckGiftResponse> adminUsersCheckGift(@Query("label") String label,
                                                @Query("userId") String userId);

    @GET("gift/feasibility")
    Call<GiftFeasibilityResponse> GiftFeasibility(@Query("label") String label);

    /**
     * Eight string parts go out in a fixed order. amount is a String here, unlike StoreTransfer
     * where it is an int, so the caller chooses its text format.
     */
    @POST("store/payment/verify")
    @Multipart
    Call<StatusResponse> PurchaseVerify(@Part("type") String type,
                                        @Part("productId") String productId,
                                        @Part("packageName") String packageName,
                                        @Part("amount") String amount,
                                        @Part("purchaseToken") String purchaseToken,
                                        @Part("packageId") String packageId,
                                        @Part("userId") String userId,
                                        @Part("accountId") String accountId);

    @POST("store/payment/zarin")
    @Multipart
    Call<PaymentZarrinResponse> PaymentZarrin(@Part("packageId") String packageId,
                                              @Part("packageName") String packageName);

    /**
     * Same route family as PaymentZarrin, but this variant also sends accountId and userId, each
     * dropped when null.
     */
    @POST("store/payment/withAccountId")
    @Multipart
    Call<PaymentZarrinResponse> PaymentZarrinWithAccountId(@Part("packageId") String packageId,
                                                           @Part("packageName") String packageName,
                                                           @Part("accountId") String accountId,
                                                           @Part("userId") String userId);

    @POST("gift/ads")
    @Multipart
    Call<GiftResponse> GiftAds(@Part("g") String g,
                               @Part("c") String c);

    /**
     * The second gift/ads overload adds label; the one above sends only the g and c parts.
     */
    @POST("gift/ads")
    @Multipart
    Call<GiftResponse> GiftAds(@Part("g") String g,
                               @Part("c") String c,
                               @Part("label") String label);

    /**
     * amount is an int, so zero or a negative value is sent as written; nothing here checks it
     * against the user's balance.
     */
    @POST("store/transfer")
    @Multipart
    Call<StatusResponse> StoreTransfer(@Part("userId") String userId,
                                       @Part("amount") int amount);

    @GET("user/search/random")
    Call<SearchRandomResponse> UserSearchRandom();

    @GET("user/search/city")
    Call<Users> UserSearchCity();

    @GET("user/search/near")
    Call<Users> UserSearchNear();


    /**
     * The part is named messageId while the argument is msgId. The two-argument overload below
     * leaves out reason.
     */
    @POST("chat/report")
    @Multipart
    Call<StatusResponse> ChatReport(@Part("chatId") String chatId,
                                    @Part("messageId") String msgId,
                                    @Part("reason") String reason);

    @POST("chat/report")
    @Multipart
    Call<StatusResponse> ChatReport(@Part("chatId") String chatId,
                                    @Part("messageId") String msgId);


    @GET("admin/user/payments")
    Call<AdminUserPaymentResponse> adminUserPayment(@Query("page") int page,
                                                    @Query("userId") String userId);

    /**
     * Reads the caller's own payments into the same AdminUserPaymentResponse model the admin route
     * above uses for any user.
     */
    @GET("user/payments")
    Call<AdminUserPaymentResponse> UserPayment(@Query("page") int page);

    @POST("admin/user/payment/approve")
    @Multipart
    Call<StatusResponse> adminUserPaymentApprove(@Part("userId") String userId,
                                                 @Part("action") String action);

    @GET("admin/chat-room/users")
    Call<AdminChatroomUserResponse> adminChatroomUser(@Query("page") int page,
                                                      @Query("chatId") String chatId);


    @GET("admin/reports/user")
    Call<AdminUserReportResponse> adminUserReport(@Query("page") int page);

    @DELETE("admin/user/remove/{userId}")
    Call<StatusResponse> adminUserDelete(@Path("userId") String userId);

    @POST("admin/user/status")
    @Multipart
    Call<StatusResponse> adminUserStatus(@Part("userId") String userId,
                                         @Part("status") Boolean status);

    @GET("admin/users/block")
    Call<AdminUsersBlockResponse> adminUsersBlock(@Query("page") int page,
                                                  @Query("name") String name);

    @GET("admin/user/chats")
    Call<ChatListResponse> adminUsersChat(@Query("page") int page,
                                          @Query("userId") String userId);

    @GET("admin/user/messages")
    Call<AdminUserMessageResponse> adminUsersMessage(@Query("page") int page,
                                                     @Query("userId") String userId,
                                                     @Query("type") String type);

    @GET("admin/user/imei")
    Call<IMEIUserResponse> UserListByIMEI(@Query("page") int page,
                                          @Query("userId") String userId);

    @POST("admin/user/config")
    @Multipart
    Call<StatusResponse> adminUserConfig(@Part("userId") String userId,
                                         @Part("key") String key,
                                         @Part("value") String value);

    @POST("admin/user/config/group")
    @Multipart
    Call<StatusResponse> adminUserConfigGroup(@Part("group") String group,
                                              @Part("key") String key,
                                              @Part("value") String value);

    @POST("admin/set/setting")
    @Multipart
    Call<StatusResponse> AdminSetSetting(@Part("key") String key,
                                         @Part("value") String value);

    @POST("admin/send-notif")
    @Multipart
    Call<StatusResponse> AdminSendNotif(@Part("message") String message);

    @POST("admin/message/edit")
    @Multipart
    Call<StatusResponse> AdminMessageEdit(@Part("messageId") String messageId,
                                          @Part("message") String message);

    @POST("chat/message/edit")
    @Multipart
    Call<StatusResponse> ChatMessageEdit(@Part("messageId") String messageId,
                                         @Part("message") String message);

    /**
     * A POST with no parameters; Retrofit sends it with an empty body.
     */
    @POST("admin/reports/recheck-ai-error")
    Call<StatusResponse> adminRecheckAIRrror();

    @DELETE("admin/report/delete/{reportId}")
    Call<StatusResponse> adminReportDelete(@Path("reportId") String reportId);

    @DELETE("admin/report/user/{reportId}")
    Call<StatusResponse> adminReportUserDelete(@Path("reportId") String reportId);

    @DELETE("admin/reports/user")
    Call<StatusResponse> DelteUserReports();


    @POST("admin/user/flag")
    @Multipart
    Call<StatusResponse> adminUserFlag(@Part("userId") String userId,
                                       @Part("flag") int flag);

    @POST("admin/user/expirevip")
    @Multipart
    Call<StatusResponse> adminExpirevip(@Part("userId") String userId,
                                        @Part("packageId") String packageId,
                                        @Part("shopId") String shopId);

    @POST("admin/user/setvip")
    @Multipart
    Call<StatusResponse> adminUserSetVIP(@Part("userId") String userId,
                                         @Part("packageId") String packageId);

    /**
     * Shares admin/user/restrict with adminDeactiveUser below, which inserts a deactivate part
     * between value and reason. value is an int, so it is always sent.
     */
    @POST("admin/user/restrict")
    @Multipart
    Call<StatusResponse> adminRestrictUser(@Part("userId") String userId,
                                           @Part("period") String period,
                                           @Part("value") int value,
                                           @Part("reason") String reason);

    @POST("admin/user/restrict")
    @Multipart
    Call<StatusResponse> adminDeactiveUser(@Part("userId") String userId,
                                           @Part("period") String period,
                                           @Part("value") int value,
                                           @Part("deactivate") Boolean deactivate,
                                           @Part("reason") String reason);

    @POST("admin/user/active")
    @Multipart
    Call<StatusResponse> adminUserActive(@Part("userId") String userId);

    @POST("admin/user/permit")
    @Multipart
    Call<StatusResponse> adminPermitUser(@Part("userId") String userId);

    @POST("admin/user/credit")
    @Multipart
    Call<StatusResponse> adminUserCredit(@Part("userId") String userId,
                                         @Part("credit") int credit);

    /**
     * Sends the pas string and the Boolean state as parts, and nothing in this method checks
     * either value before sending.
     */
    @POST("user/set-access")
    @Multipart
    Call<StatusResponse> UserSetAdmin(@Part("pas") String pas,
                                      @Part("state") Boolean state);

    /**
     * The part is named rejectionReason although the argument is reason; a null reason is left
     * out.
     */
    @POST("admin/user/check/avatar")
    @Multipart
    Call<StatusResponse> adminUserCheckAvatar(@Part("userId") String userId,
                                              @Part("action") String action,
                                              @Part("rejectionReason") String reason);

    @POST("admin/user/verify")
    @Multipart
    Call<StatusResponse> adminUserVerify(@Part("userId") String userId,
                                         @Part("status") Boolean status);

    @GET("admin/chat/support")
    Call<AdminChatResponse> adminChatSupport(@Query("page") int page);

    @GET("admin/chat/support/v2")
    Call<AdminChatResponse2> adminChatSupport2(@Query("page") int page,
                                               @Query("sort") String sort);

    /**
     * Here sort is a path segment, so null throws. In adminChatSupport2 above it is a query
     * parameter, so null there just drops it.
     */
    @GET("admin/chat/support/{sort}")
    Call<AdminChatResponse2> adminChatSupportWithSort(@Path("sort") String sort,
                                                      @Query("page") int page);

    @POST("admin/group/rename")
    @Multipart
    Call<StatusResponse> AdminGroupEditName(@Part("chatId") String chatId,
                                            @Part("name") String name);

    @POST("admin/chat/undelete")
    @Multipart
    Call<StatusResponse> adminChatUndelet(@Part("chatId") String chatId);

    @DELETE("admin/chat/message/{messageId}")
    Call<StatusResponse> AdminDeleteChatMessage(@Path("messageId") String messageId);

    @GET("admin/reports")
    Call<AdminReportResponse> adminReport(@Query("page") int page,
                                          @Query("type") String type);

    @POST("admin/user/name")
    @Multipart
    Call<StatusResponse> adminProfileNameSet(@Part("userId") String userId,
                                             @Part("name") String name);

    /**
     * The about argument is sent under the part name bio, and age is an int that is always sent,
     * unlike the two-argument overload above.
     */
    @POST("admin/user/name")
    @Multipart
    Call<StatusResponse> adminProfileNameSet(@Part("userId") String userId,
                                             @Part("name") String name,
                                             @Part("bio") String about,
                                             @Part("gender") String gender,
                                             @Part("age") int age);

    /**
     * Posting and reading support messages share the route and the method name: this POST returns
     * a SupportMessageResponse, and the GET below returns a bare list of ChatHistory.
     */
    @POST("service/support")
    @Multipart
    Call<SupportMessageResponse> ServiceSupport(@Part("accountId") String accountId,
                                                @Part("message") String msg,
                                                @Part("replyId") String replyId);

    @GET("service/support")
    Call<List<ChatHistory>> ServiceSupport(@Query("accountId") String accountId,
                                           @Query("page") int page);


    @POST("service/log")
    @Multipart
    Call<StatusResponse> ServiceLog(@Part("data") String data);

    @DELETE("admin/reports")
    Call<StatusResponse> adminReportDelete();

    /**
     * The leading slash resolves this path from the host root, while credit-shop/packages below
     * stays relative to the base URL.
     */
    @POST("/credit-shop/purchase")
    @Multipart
    Call<CreditShopPurchaseResponse> creditShopPurchase(@Part("packageId") String packageId);

    @GET("credit-shop/packages")
    Call<CreditShopPackageResponse> creditShopPackages();

    @GET("story")
    Call<StoryResponse> StoryMySelf();

    @GET("story/{userId}")
    Call<StoryResponse> StoryUser(@Path("userId") String userId);


    /**
     * A POST whose only input is the path segment; Retrofit sends it with an empty body.
     */
    @POST("story/{storyId}/view")
    Call<StatusResponse> StoryView(@Path("storyId") String storyId);


    @GET("service/app/settings")
    Call<AppSettingResponse> AppSettings();

    /**
     * Unlike the admin story delete, the story id here travels as a query parameter, so null drops
     * it instead of throwing.
     */
    @DELETE("story")
    Call<StatusResponse> StoryDelete(@Query("storyId") String storyId);


    /**
     * The StoryLikeParam object is serialized as the whole request body by the converter, not sent
     * as multipart parts.
     */
    @POST("story/like")
    Call<StatusResponse> StoryLike(@Body StoryLikeParam storyLikeParam);

    /**
     * This and StoryGeyLike below page through one story's visitors and likes; page is always
     * sent.
     */
    @GET("story/visitors")
    Call<StoryVisitResponse> StoryVisitors(@Query("storyId") String storyId ,
                                           @Query("page") int page);

    @GET("story/likes")
    Call<StoryLikeResponse> StoryGeyLike(@Query("storyId") String storyId ,
                                         @Query("page") int page);

    @GET("admin/service/stats")
    Call<AdminServiceStateResponse> AdminServiceState(@Query("endpoint") String endpoint ,
                                                      @Query("duration") String duration);

    /**
     * The int path value is inserted as its decimal text, so day 7 requests
     * admin/user/stats/days/7.
     */
    @GET("admin/user/stats/days/{day}")
    Call<AdminChartResponse> StatsDays(@Path("day") int day );


    @GET("admin/shops")
    Call<AdminZenleRenResponse> AdminShops(@Query("page") int page);

    /**
     * Takes no arguments and reads a StoreCheckResponse from store/recheck.
     */
    @GET("store/recheck")
    Call<StoreCheckResponse> StoreRecheck();


}
